package io.rendavel.leiniao;

public final class BuildConfig {

    public static final int VERSION_CODE = 137;
    public static final String APPLICATION_ID = "io.rendavel.leiniao";
    public static final String BUILD_TYPE = "release";
    public static final String DCLOUDUnionId = "YOUR_DCLOUD_UNION_ID";
    public static final boolean DEBUG = false;
    public static final String UTSEasyCom = "[{\"class\":\"uts.sdk.modules.DCloudUniActionSheet.UniActionSheetExtApiPagesRegister\",\"method\":\"register\"},{\"type\":\"customElement\",\"name\":\"match-media\",\"class\":\"uts.sdk.modules.DCloudUniMatchMedia.UniMatchMediaElementRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniModal.UniModalExtApiPagesRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniPicker.UniPickerExtApiPagesRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniPicker.UniPickerExtApiComponentsRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniRichText.UniRichTextExtApiComponentsRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniWebView.UniWebViewExtApiComponentsRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniShowLoading.UniShowLoadingExtApiPagesRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniLoading.UniLoadingExtApiComponentsRegister\",\"method\":\"register\"},{\"class\":\"uts.sdk.modules.DCloudUniPreviewImage.UniPreviewImageExtApiPagesRegister\",\"method\":\"register\"}]";
    public static final String UTSRegisterProviders = "[{\"name\":\"system\",\"service\":\"location\",\"class\":\"uts.sdk.modules.DCloudUniLocationSystem.UniLocationSystemProviderImpl\"},{\"name\":\"alipay\",\"service\":\"payment\",\"class\":\"uts.sdk.modules.DCloudUniPaymentAlipay.UniPaymentAlipayProviderImpl\"},{\"name\":\"wxpay\",\"service\":\"payment\",\"class\":\"uts.sdk.modules.DCloudUniPaymentWxpay.UniPaymentWxpayProviderImpl\"},{\"name\":\"weixin\",\"service\":\"share\",\"class\":\"uts.sdk.modules.DCloudUniShareWeixin.UniShareWeixinProviderImpl\"},{\"name\":\"weixin\",\"service\":\"oauth\",\"class\":\"uts.sdk.modules.DCloudUniOauthWeixin.UniOAuthWeixinProviderImpl\"}]";
    public static final String VERSION_NAME = "1.1.6";

}
