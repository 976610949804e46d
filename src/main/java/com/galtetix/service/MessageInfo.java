/*
 * Result carrier sent between components as a Parcelable and also rendered as a JSON string. The
 * two-argument constructor fills the message from ErrorMessageUtil by code. The Parcel round trip
 * writes and reads code, result and message in that fixed order.
 */
package com.galtetix.service;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础消息信息
 */
public class MessageInfo implements Parcelable {
	private int code; // 返回码，见 ErrorMessageUtil
	private String result = "";
	private String message = "";


	public MessageInfo() {
	}

	protected MessageInfo(Parcel in) {
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; reordering either side mixes up
	 * the values.
	 */
	public static final Creator<MessageInfo> CREATOR = new Creator<MessageInfo>() {
		@Override public MessageInfo createFromParcel(Parcel in) {
			MessageInfo info = new MessageInfo();
			info.code = in.readInt();
			info.result = in.readString();
			info.message = in.readString();
			return info;
		}

		@Override public MessageInfo[] newArray(int size) {
			return new MessageInfo[size];
		}
	};

	public MessageInfo(int code, String result) {
		this.code = code;
		this.result = result;
		// An unknown code leaves the message as an empty string.
		this.setMessage(ErrorMessageUtil.getMessage(code));
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns an empty string if building the JSON throws; with org.json a null result or message
	 * leaves that key out of the output.
	 */
	public String getMessageInfo(){
		JSONObject object = new JSONObject();
		try {
			object.put("code",code);
			object.put("result",result);
			object.put("message",message);
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return object.toString();
	}
	@Override public int describeContents() {
		// Zero because the parcel carries no file descriptors.
		return 0;
	}

	@Override public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(code);
			dest.writeString(result);
			dest.writeString(message);
	}

}
