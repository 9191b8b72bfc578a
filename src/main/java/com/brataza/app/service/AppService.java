/*
 * Only onBind is overridden; starting and stopping use the plain Service behaviour.
 */
package com.brataza.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 应用后台服务：启动页启动，退出应用时停止。It does no work of its own and cannot be bound.
 */
public class AppService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
