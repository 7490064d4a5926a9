/*
 * A Button that also carries a service number and a service site, both set after construction. The
 * three constructors only pass through to Button, so both extra fields start null until their
 * setters run.
 */
package com.wellebex.winner.application.hsactivity.info;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 资讯按钮:覆写Button控件
 */
public class ZixunButton extends Button {

	private String serviceNo;
	private String serviceSite;

	public ZixunButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ZixunButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ZixunButton(Context context) {
		super(context);
	}

	public String getServiceNo() {
		return serviceNo;
	}

	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}

	public void setServiceSite(String serviceSite) {
		this.serviceSite = serviceSite;
	}

}
