/*
 * Converts objects to and from byte arrays with Java serialization, through in-memory streams.
 * Both methods print the stack trace and return null on IOException; reading does the same on
 * ClassNotFoundException.
 */
package com.galdarix.app.smartwater.db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ByteObjectUtil {
	
	/**
	 * obj must be Serializable. Otherwise writeObject throws NotSerializableException, an
	 * IOException, and the method returns null.
	 */
	public static byte[] convertObjByteArray(Object obj){
		ByteArrayOutputStream baos = null;
		ObjectOutputStream oos = null;
		try{
			baos = new ByteArrayOutputStream();
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			byte[] byteArray = baos.toByteArray();
			return byteArray;
		}catch(IOException e){
			e.printStackTrace();
		}finally{
			try {
				baos.close();
				oos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
		
	}

	public static Object readObjFromByteArray(byte[] bytes){
		// Null or empty input is rejected with an exception instead of returning null, so callers
		// must check before calling.
		if(bytes == null || bytes.length == 0){
			throw new IllegalStateException(
					"parameter byte[] ob is empty!");
		}
		ObjectInputStream ois = null;
		ByteArrayInputStream bais = null;
		try{
			bais = new ByteArrayInputStream(bytes);
			ois = new ObjectInputStream(bais);
			// Returns a plain Object that the caller must cast to the type it expects.
			return ois.readObject();
		}catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}finally{
			try {
				bais.close();
				// ois stays null when the stream header is invalid
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
