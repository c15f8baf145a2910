/*
 * Static helpers that read and write gas water heater attributes through the application's
 * ControlManager, keyed by device MAC. Each method first makes sure the shared mControlManager has
 * been fetched, then resolves the MAC to a uSDKDevice. Only when that lookup finds a device does
 * it send a command (attribute id, value, Context) or read an attribute value. Otherwise it falls
 * back to "", "0", null or false, or sends nothing. Shower temperatures use a lazily built table
 * that maps degrees to command values. getShowerTemperatureHash snaps an input to one of the
 * table's steps, and getKey reverses the lookup.
 */
package ellatia.consts;

import android.content.Context;

import com.galdarix.uhome.gasboiler.HaierApplication;
import com.galdarix.uhome.gasboiler.consts.ConstServerMethod;
import com.galdarix.uhome.usdk.api.uSDKDevice;
import com.galdarix.uhome.usdk.api.uSDKDeviceStatusConst;
import com.galdarix.uhome.usdk.api.uSDKDeviceTypeConst;
import com.galdarix.uhome.usdk.api.uSDKTransparentMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import ellatia.manager.BinderWIFIManager;
import ellatia.manager.ControlManager;

/**
 * 
 * 燃气热水器基本方法
 *
 */
public class ConstGasHotWaterMethod {

    public static BinderWIFIManager mBinderWIFIManager;
    /**
     * Cached on first use by getControlManagerInst and reused by every helper after that.
     */
    public static ControlManager mControlManager;
    /**
     * Shared scratch field: every helper overwrites it with the device resolved for its MAC, so
     * after any call it holds the last lookup's result, possibly null.
     */
    public static uSDKDevice mUSDKDevice;
    public static boolean isOnlineDevice;
    public static String mAlarmMessageAll="";// 报警信息全局变量
    public static ArrayList<String> mShowerTemperatureList = new ArrayList<>();

    /**
     * Fetches the manager from the application only while the cached field is null; once it is
     * set, it is never refreshed.
     */
    public static void getControlManagerInst() {
        if (mControlManager == null) {
            mControlManager = HaierApplication.getInst().getControlManager();
        }
    }
    
    /**
     * 获取EProtocol版本
     */
    public static String getEProtocolVer(String mac) {
        getControlManagerInst();
        // The version and platform getters all share one shape: resolve the MAC, and return ""
        // without asking the manager when no device is found.
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getEProtocolVer(mUSDKDevice);
            return str;
        }

        return "";
    }
    
    /**
     * 获取DevFile
     */
    public static String getSmartLinkDevfileVersion(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getSmartLinkDevfileVersion(mUSDKDevice);
            return str;
        }

        return "";
    }
    
    /**
     * 获取SmartLinkHardwareVersion
     */
    public static String getSmartLinkHardwareVersion(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getSmartLinkHardwareVersion(mUSDKDevice);
            return str;
        }

        return "";
    }
    
    /**
     * 获取SmartLinkPlatform
     */
    public static String getSmartLinkPlatform(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getSmartLinkPlatform(mUSDKDevice);
            return str;
        }

        return "";
    }
    
    
    /**
     * 获取SmartLinkSoftwareVersion
     */
    public static String getSmartLinkSoftwareVersion(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getSmartLinkSoftwareVersion(mUSDKDevice);
            return str;
        }

        return "";
    }
    
    
    /**
     * 获取设备状态
     */
    public static uSDKDeviceStatusConst getStatus(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            uSDKDeviceStatusConst str = mControlManager.getStatus(mUSDKDevice);
            return str;
        }

        // Null here, rather than a status value, signals that the MAC did not resolve to a device;
        // getType does the same.
        return null;
    }
    
    
    /**
     * 获取设备型号
     */
    public static uSDKDeviceTypeConst getType(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            uSDKDeviceTypeConst str = mControlManager.getType(mUSDKDevice);
            return str;
        }

        return null;
    }

    /**
     * 获取设备类型标识
     */
    public static String getTypeIdentifier(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            String str = mControlManager.getTypeIdentifier(mUSDKDevice);
            return str;
        }

        return "";
    }
    /**
     * 获取透传
     */
    public static uSDKTransparentMessage getTransparentMessage(String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);

        if (mUSDKDevice != null) {
            uSDKTransparentMessage str = mControlManager.getTransparentMessage(mUSDKDevice);
            return str;
        }

        return null;
    }

    /**
     * 开机
     */
    public static void openMachine(Context mContext,String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	// Writes 318001 to attribute 218001, the same attribute that getOpenMachineStatus
        	// reads back.
        	mControlManager.sendCommand(mac,
    				"218001",
    				"318001", mContext);
        }

    }

    /**
     * 获取开机状态
     */
    public static boolean getOpenMachineStatus(String mac) {
    	boolean isStatus = false;
    	getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if (mUSDKDevice != null) {
            String mValue=mControlManager.getDeviceAttrvalue(mac,
                 "218001");
            // A null or empty attribute value leaves the result false. Otherwise the value is read
            // a second time for the comparison.
            if(mValue!=null && !mValue.equals("")){
            	if("318001".equals(mControlManager.getDeviceAttrvalue(mac,
                        "218001"))){
           		 isStatus=true;
           	 }
            }
        }
    	return isStatus;
    }
    /**
     * 关机
     */
    public static void closeMachine(Context mContext, String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	// Writes 318000 to attribute 218001. Each status method checks only for its own value,
        	// so both return false when the attribute is missing or holds anything else.
        	mControlManager.sendCommand(mac,
    				"218001",
    				"318000", mContext);
        }
        
    }
    /**
     * 获取关机状态
     */
    public static boolean getCloseMachineStatus(String mac) {
    	boolean isStatus = false;
    	getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if (mUSDKDevice != null) {
            String mValue=mControlManager.getDeviceAttrvalue(mac,
                    "218001");
            if(mValue!=null && !mValue.equals("")){
           	 if("318000".equals(mControlManager.getDeviceAttrvalue(mac,
           			 "218001"))){
           		 isStatus=true;
           		 }
            }
        }
        return isStatus;

    }
    
    
    
    
        
    /**
     * 加载淋浴温度封装到Hashmap里面
     */
    static HashMap<String, String> mHashMap;
    
    /**
     * 根据淋浴温度指令获取对应的温度值
     */
    public static String getShowerTemperatureList(String TempFlag) {
    	 // Reverse lookup from a command value to degrees, e.g. "3180UA" gives "36". The initial
    	 // empty string is replaced, so an unknown value returns null, not "".
    	 String str = "";
    	 str=getKey(TempFlag);
        return str;
    }
    /**
     * 利用HashMap Value找到对应的key
     * @param obj
     * @return
     */
	public static String getKey(Object obj){
		if (mHashMap == null) {
			initShowerTemperatureHash();
		}
		ArrayList<String> keyList=new ArrayList<>();
		Set<Map.Entry<String, String>> entrySey=mHashMap.entrySet();  
        Iterator<Map.Entry<String, String>> ite=entrySey.iterator();  
        String key=null;
        // Linear scan over the table that stops at the first entry whose value equals obj. The
        // table's values are distinct, so at most one entry can match, and a non-String obj never
        // matches.
        while(ite.hasNext()){  
            Map.Entry<String, String> entry=ite.next();
            if(entry.getValue().equals(obj)){
                Object key2= entry.getKey();
                keyList.add((String) key2);
                key= ((String) key2);
                break;
            }
        }
        return key;
    }
    /**
     * 获取淋浴温度的Hash
     */
    public static void initShowerTemperatureHash() {
	     // Each call replaces the table with a fresh map. Keys are degrees as strings and values
	     // are the command values sent for them.
	     mHashMap = new HashMap<String, String>();  
	     mHashMap.put("35","3180Uz");
	     mHashMap.put("36","3180UA");
	     mHashMap.put("37","3180UB");
	     mHashMap.put("38","3180UC");
	     mHashMap.put("39","3180UD");
	     mHashMap.put("40","3180UE");
	     mHashMap.put("41","3180UF");
	     mHashMap.put("42","3180UG");
	     mHashMap.put("43","3180UH");
	     mHashMap.put("44","3180UI");
	     mHashMap.put("45","3180UJ");
	     mHashMap.put("46","3180UK");
	     mHashMap.put("47","3180UL");
	     mHashMap.put("48","3180UM");
	     mHashMap.put("49","3180UN");
	     mHashMap.put("50","3180UO");
	     
	     // Above 50 only 55, 60, 65 and 70 exist, while 35 to 50 go one degree at a time. That is
	     // why getShowerTemperatureHash rounds higher inputs into these steps.
	     mHashMap.put("55","3180UT");
	     mHashMap.put("60","3180UY");
	     mHashMap.put("65","3180u4");
	     mHashMap.put("70","3180u9");
	     
	  
    }
    /**
     * 将温度值归档后换算为淋浴温度指令
     */
    public static String getShowerTemperatureHash(String temperature) {
        if(mHashMap==null){
        	initShowerTemperatureHash();
        }
       
        // Integer.parseInt throws NumberFormatException for null or non-numeric input. Values at
        // or below 35 become "35", 51–55 become "55", 56–60 "60", 61–65 "65", and anything above
        // 65 "70"; 36–50 keep the caller's string. Example: "58" becomes "60" and returns
        // "3180UY".
        if(Integer.parseInt(temperature)<=35){
        	temperature="35";
        }else if(Integer.parseInt(temperature)>50&&Integer.parseInt(temperature)<=55){
        	temperature="55";
        }else if(Integer.parseInt(temperature)>55&&Integer.parseInt(temperature)<=60){
        	temperature="60";
        }else if(Integer.parseInt(temperature)>60&&Integer.parseInt(temperature)<=65){
        	temperature="65";
        }else if(Integer.parseInt(temperature)>65){
        	temperature="70";
        }
        // Inputs in 36–50 are looked up as written. A string that parses in that range but is
        // written differently, such as "040", finds no key and yields null.
        return mHashMap.get(temperature);
        

    }
    /**
     * 设置淋浴温度
     */
    public static void setShowerTemperature( String temperature,Context mContext,String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	// The value is sent exactly as given; getShowerTemperatureHash can produce it from a
        	// temperature in degrees.
        	mControlManager.sendCommand(mac,
    				"218002",
    				temperature, mContext);
        }

    }
    /**
     * 获取淋浴温度
     */
    public static String getShowerTemperature(String mac) {
    	String temperature = "0";
    	getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if (mUSDKDevice != null) {
            // Returns the trimmed raw attribute value, or "0" when the device is unknown or the
            // value is null or empty. The bath temperature and water quantity getters below follow
            // the same rule.
            String str=mControlManager.getDeviceAttrvalue(mac,
                    "218002");
            if(str!=null && !str.equals("")){
            	temperature = str.trim();
            	}
        }
        return temperature;
    }
    
    /**
     * 设置洗浴温度
     */
    public static void setBathTemperature(String temperature, Context mContext,String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	mControlManager.sendCommand(mac,
    				"218003",
    				temperature, mContext);
        }
    }
    /**
     * 获取洗浴温度
     */
    public static String getBathTemperature(String mac) {
    	String temperature = "0";
    	getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if (mUSDKDevice != null) {
            String str=mControlManager.getDeviceAttrvalue(mac,
                    "218003");
            if(str!=null && !str.equals("")){
            	temperature = str.trim();
            	}
        }
        return temperature;
    }

    /**
     * 设置热水水量
     */
    public static void setBathWaterInjection(String number,final Context mContext,String mac) {
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	// Sends the given number unchanged as the value of attribute 218004, the attribute
        	// read back by the one-argument getBathWaterInjection.
        	mControlManager.sendCommand(mac, "218004",
    				number,mContext);
        }

    }
    /**
     * 获取热水水量
     */
    public static String getBathWaterInjection(String mac) {
    	String number = "0";
    	getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if (mUSDKDevice != null) {
            String str=mControlManager.getDeviceAttrvalue(mac,
                    "218004");
            if(str!=null && !str.equals("")){
            	number = str.trim();
            	}
        }
        return number;
    }



    /**
     * 下发218005属性值
     */
    public static void getBathWaterInjection(String number,final Context mContext,String mac) {
        // This three-argument overload sends attribute 218005 instead of reading anything. Only
        // its parameter list tells it apart from the reader above.
        getControlManagerInst();
        mUSDKDevice = mControlManager.getMacSDKDevice(mac);
        if(mUSDKDevice != null){
        	mControlManager.sendCommand(mac,
        			"218005",
        			number, mContext);
        }

    }
    
	/**
	 * 设置水量、  洗浴水量占比
	 */
	public static void setBathWaterFeature(String number, final Context mContext,String mac) {
		getControlManagerInst();
	  mUSDKDevice =  mControlManager.getMacSDKDevice(mac);
	  if(mUSDKDevice!=null){
		  // Sends the given number unchanged as attribute 218007; no device means nothing is sent.
		  mControlManager.sendCommand(mac, "218007", number,
	                mContext);
	  }

	}
	/**
	 * 获取排水CO 含量
	 */
	public static String getBathWaterCO(String mac) {
		String Co="0";
		getControlManagerInst();
		mUSDKDevice = mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice!=null){
			String str = mControlManager.getDeviceAttrvalue(mac, "618008");
			if(str!=null && !str.equals("")){
				Co= str.trim();
			}
		}
		return Co;
	}
	/**
	 * 获取排水CH4 含量
	 */
	public static String getBathWaterCH4(String mac) {
		String Str="0";
		getControlManagerInst();
		mUSDKDevice = mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice!=null){
			// The attribute is fetched twice, and the second result is returned without trimming,
			// unlike the other getters.
			String str2 = mControlManager.getDeviceAttrvalue(mac, "618009");
			if(str2!=null && !str2.equals("")){
				Str=mControlManager.getDeviceAttrvalue(mac, "618009");
			}
		}
		return Str;
	}

	/**
	 * 获取出水温度
	 */
	public static String getBathWaterOutTemperature(String macID) {
		String temperature="0";
		getControlManagerInst();
		mUSDKDevice = mControlManager.getMacSDKDevice(macID);
		if(mUSDKDevice!=null){
			// The outlet temperature comes back trimmed as the device reports it, with "0"
			// standing in when it is unavailable.
			String str=mControlManager.getDeviceAttrvalue(macID, "618001");
			if(str!=null && !str.equals("")){
				temperature= str.trim();
			}
			
		}
		return temperature;
	}
	
	
	/**
	 * 获取水泵状态
	 * @return 属性值为318001时返回true
	 */
	public static boolean getWaterInjectionStatus(String macID) {
		boolean isWaterInjectionStatus = false;
		getControlManagerInst();
		mUSDKDevice = mControlManager.getMacSDKDevice(macID);
		if(mUSDKDevice!=null){
			// True only when attribute 61800h reads exactly 318001; getWaterFlameStatus applies
			// the same test to 61800b.
			String Status=mControlManager.getDeviceAttrvalue(macID, "61800h");
			if(Status!=null && !Status.equals("")){
				if("318001".equals(mControlManager.getDeviceAttrvalue(macID,
	           			"61800h"))){
					isWaterInjectionStatus = true;
	           	 }
			}
		}
		return isWaterInjectionStatus;
	}
	
	/**
	 * 获取当前热水器故障类型
	 */
	public static String getAlarmType(final Context mContext, String mac) {
		String  type=null;
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice !=null){
			// Takes the two characters at indexes 18 and 19 of the device's type identifier; a
			// shorter identifier throws StringIndexOutOfBoundsException.
			String typeIdentifier = mUSDKDevice.getTypeIdentifier();
			type = typeIdentifier.substring(18, 20);
		}else{
			// With no resolved device, the identifier from ConstServerMethod is used instead, but
			// only when it is longer than 20 characters. Otherwise the method returns null.
			String data = ConstServerMethod.getTypeIdentifier(mContext);
			if(data != null&&data.length()>20){
				type = data.substring(18, 20);	
			}
		}
		return type;
	}
	/**
	 * 获取状态 true点火 false 未点火
	 * @param mac
	 */
	public static boolean getWaterFlameStatus(String mac) {
		boolean isFlameStatus=false;
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice !=null){
	    	   String str=mControlManager.getDeviceAttrvalue(mac,
	    			   "61800b");
	    	   if(str!=null && !str.equals("")){
	    		   if("318001".equals(mControlManager.getDeviceAttrvalue(mac,
	    				   "61800b"))){
	    			   isFlameStatus=true;
	    		   }
	    	   }
       }
		return isFlameStatus;
	}
	/**
	 * 设置GS
	 */
	public static void setGS(Context mContext, String mac) {
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice !=null){
			// Sends attribute 218009 with value 318001; nothing is sent if the MAC does not
			// resolve.
			mControlManager.sendCommand(mac, "218009", "318001",mContext);
		}
		
	}

	/**
	 * 设置停止报警
	 * @param macID
	 * @param alarmId
	 */
	public static void setStopAlarm(final Context mContext, String macID, String alarmId) {
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(macID);
		if(mUSDKDevice !=null){
			// Sends attribute 2000ZX with an empty value.
			mControlManager.sendCommand(macID, "2000ZX", "",mContext);
		}
		
	}

	/**
	 * 获取检验报警信息
	 * @param mac
	 */
	public static String setCheckAlarm(final Context mContext, String mac) {
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice !=null){
			// Only null falls back to "0": an empty or untrimmed value is returned as it is,
			// unlike in setCheckAlarmState.
			String Cmd=mControlManager.getDeviceAttrvalue(mac, "2000ZY");
			if(Cmd!=null){
				return Cmd;
			}
		}
		return "0";
	}

	/**
	 * 获取检验报警的状态
	 * @param mac
	 */
	public static String setCheckAlarmState(final Context mContext, String mac) {
		String str2="0";
		getControlManagerInst();
		mUSDKDevice=mControlManager.getMacSDKDevice(mac);
		if(mUSDKDevice !=null){
			// Trimmed value of attribute 2000ZZ, or "0" when it is missing, empty or the device is
			// unknown.
			String Status=mControlManager.getDeviceAttrvalue(mac, "2000ZZ");
			if(Status!=null && !Status.equals("")){
				str2=Status.trim();
			}
			
		}
		return str2;
	}
}
