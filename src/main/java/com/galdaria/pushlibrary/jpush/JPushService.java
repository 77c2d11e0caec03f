/*
 * Empty JCommonService subclass; behaviour comes entirely from the JPush base class.
 */
package com.galdaria.pushlibrary.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
