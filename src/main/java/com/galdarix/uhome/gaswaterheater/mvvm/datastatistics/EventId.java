/*
 * Collects the string identifiers for user actions and page outcomes across device network setup,
 * QR code scanning, manual code entry, device property retrieval and binding. Each constant's
 * Javadoc names the page and action it stands for.
 */
package com.galdarix.uhome.gaswaterheater.mvvm.datastatistics;

/**
 * Interface fields are implicitly public static final, so each value is a compile-time constant
 * read through the interface name. Values follow a Page_action pattern, except the two bind
 * outcomes, which carry only a page name.
 */
public interface EventId {
    /** 连网页面-step1-下一步 */
    String INIT_NEXTSTEP = "Init_nextStep";
    /** 连网页面-step1-返回 */
    String INIT_BACK = "Init_back";
    /** 连网页面-step2-下一步 */
    String CONNECTNET_NEXTSTEP = "ConnectNet_nextStep";
    /** 连网页面-step2-返回 */
    String CONNECTNET_BACK = "ConnectNet_back";
    /** 手动输入码配网-step3-下一步 */
    String INPUTCODE_NEXTSTEP = "InputCode_nextStep";
    /** 手动输入码配网-step3-返回 */
    String INPUTCODE_BACK = "InputCode_back";
    /** 设备属性获取成功 */
    String DEVICECONFIG_SUCCESS = "DeviceConfig_success";
    /** 设备属性获取失败 */
    String DEVICECONFIG_FAIL = "DeviceConfig_fail";
    /** 获取设备属性页面-返回 */
    String DEVICECONFIG_BACK = "DeviceConfig_back";
    /** 设备配置成功页面-返回配网 */
    String DEVICECONFIGSUCCESS_BACK = "DeviceConfigSuccess_back";
    /** 设备配置成功页面-完成 */
    String DEVICECONFIGSUCCESS_DONE = "DeviceConfigSuccess_done";

    /**首页-添加设备按钮*/
    String FIRSTPAGE_BINDDEVICE = "FirstPage_bindDevice";
    /**扫码配网-跳转到手动输入页面*/
    String SCANCODE_INPUT = "ScanCode_input";
    /**扫描二维码页面-返回*/
    String SCANCODE_BACK = "ScanCode_back";
    /**扫描二维码成功页面*/
    String SCANCODE_SUCCESS = "ScanCode_success";
    /**扫描二维码失败页面*/
    String SCANCODE_FAIL = "ScanCode_fail";
    /**扫描二维码失败-重新扫描*/
    String DEVICECONFIGFAIL_RETRY = "DeviceConfigFail_retry";
    /**扫描二维码失败-放弃添加*/
    String DEVICECONFIGFAIL_ABANDON = "DeviceConfigFail_abandon";
    /**扫描二维码失败-返回*/
    String DEVICECONFIGFAIL_BACK = "DeviceConfigFail_back";
    /**绑定设备成功页面*/
    String DEVICEBINDSUCCESS = "DeviceBindSuccess";
    /**绑定设备失败页面*/
    String DEVICEBINDFAIL = "DeviceBindFail";
}
