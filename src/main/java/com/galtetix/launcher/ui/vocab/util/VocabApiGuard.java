package com.galtetix.launcher.ui.vocab.util;

import android.text.TextUtils;

import com.galtetix.launcher.bean.MessageBean;

/**
 * English 业务接口统一校验（Token 失效、success、业务 code）
 *
 * <p>与 {@link VocabApiClient} 配合：先判断需登出，再解析 {@link MessageBean}。
 */
public final class VocabApiGuard {
    /** 网络异常文案统一入口（onError 未携带 msg 时兜底） */
    public static final String NETWORK_ERROR_MESSAGE = "网络异常，请重试";

    private VocabApiGuard() {
    }

    /**
     * 判断 HTTP 原始响应是否表示 Token 失效，需跳转登录。
     *
     * @param rawResponse 服务端原始 JSON 字符串（可能为 null）
     * @return true 表示应调用 {@code onLogout}
     */
    public static boolean shouldLogout(String rawResponse) {
        // This is a case-sensitive substring match anywhere in the raw text, not a field check;
        // null never triggers logout.
        return rawResponse != null && rawResponse.contains("invalid token");
    }

    /**
     * 校验包装 {@link MessageBean#isSuccess()} 为 true，否则返回可展示的错误文案。
     *
     * @param bean 已解析的 MessageBean，可为 null
     * @return 失败时返回错误信息；成功返回 null
     */
    public static String validateSuccess(MessageBean<?> bean) {
        if (bean == null) {
            return "数据解析失败";
        }
        if (bean.isSuccess()) {
            return null;
        }
        String msg = bean.getMsg();
        // A failure whose msg is empty or just "success" shows the generic "请求失败" instead.
        if (!TextUtils.isEmpty(msg) && !"success".equalsIgnoreCase(msg)) {
            return msg;
        }
        return "请求失败";
    }

    /**
     * 校验 {@link MessageBean#getCode()} == 200。
     *
     * @param bean 已解析的 MessageBean，可为 null
     * @return 失败时返回错误信息；成功返回 null
     */
    public static String validateCode200(MessageBean<?> bean) {
        if (bean == null) {
            return "数据解析失败";
        }
        Integer code = bean.getCode();
        // A null code counts as failure; the null check comes first so unboxing cannot throw.
        if (code != null && code == 200) {
            return null;
        }
        String msg = bean.getMsg();
        if (!TextUtils.isEmpty(msg) && !"success".equalsIgnoreCase(msg)) {
            return msg;
        }
        return "请求失败";
    }
}
