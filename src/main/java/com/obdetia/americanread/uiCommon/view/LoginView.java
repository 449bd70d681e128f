package com.obdetia.americanread.uiCommon.view;

import android.content.Intent;

import java.util.List;

/**登录
 */
public interface LoginView {
    //显示加载框
    void loadding( );
    //隐藏加载框
    void loaddingDone( );
    //登录成功
    void loginSuccess(String loginName);
    //设置view相对于设备的宽高等参数
    void setHW();
    //弹出显示用户帐号可选择列表
    void  setEditextAdapter(List<String> userArray);
   // 用户忘记密码
    void forgetPassword(Intent forgotPasswordIntent);
     // 用户注册
    void register(Intent registerIntent);
}
