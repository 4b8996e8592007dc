package com.zenvevia.jizhang.jizhang.thirdparty.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送的通用服务，直接沿用 JCommonService 的默认实现。
 */
public class MyJCommonService extends JCommonService {

}
