package com.pelvelin.pethotel.myinterface;

/**
 * 回调类
 */

public class CallbackEvent {

	/**
	 * Description: 处理结果
	 * 
	 * @param result
	 */
	public void sovle(String result) {

	}
}
