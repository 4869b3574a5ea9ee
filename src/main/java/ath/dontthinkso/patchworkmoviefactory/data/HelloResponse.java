/*
 * Gson model for a check response, holding only the value of the JSON key hello, which is read
 * back through getHello.
 */
package ath.dontthinkso.patchworkmoviefactory.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 動作確認用
 */
public class HelloResponse implements Serializable {
	private static final long serialVersionUID = -8461506429084730983L;
	@Expose
	@SerializedName("hello")
	private String hello;

	public String getHello() {
		return hello;
	}
}
