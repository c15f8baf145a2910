package ellatia.task;

import com.galdarix.uhome.usdk.api.uSDKErrorConst;

import java.util.ArrayList;

/**
 * Input and result of the command tasks: SendCommandTask reads name/value, SendCommandListGroupTask
 * nameList/valueList, SendGroupCommandTask groupName.
 */
public abstract class CommandCallBack {
	public String name;
	public String value;
	public String groupName;
	public ArrayList<String> nameList;
	public ArrayList<String> valueList;

	public abstract void onTaskFinish(uSDKErrorConst result);
}
