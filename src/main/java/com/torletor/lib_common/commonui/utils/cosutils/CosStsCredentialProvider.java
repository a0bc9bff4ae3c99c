/*
 * Supplies temporary COS credentials to the COS SDK. A valid cached STS record from
 * CosRuntimeConfig is reused. Otherwise the STS endpoint is called synchronously, and the reply
 * must pass three checks: HTTP success, code 200 and non-blank secrets. The reply is then stored
 * back into CosRuntimeConfig and turned into session credentials. Missing start or expiry times
 * fall back to now and a 30-minute lifetime, and every error surfaces as QCloudClientException.
 */
package com.torletor.lib_common.commonui.utils.cosutils;

import com.torletor.lib_http.bean.CosStsResBean;
import com.torletor.lib_http.constant.CosRuntimeConfig;
import com.torletor.lib_http.net.ResultBean.ResponseMsg;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.util.Objects;

import retrofit2.Response;

import kotlin.text.StringsKt;
import unnamed.ApiHolder;

/**
 * 临时密钥提供者
 */
public final class CosStsCredentialProvider extends BasicLifecycleCredentialProvider {

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        try {

            CosStsResBean cachedSts = CosRuntimeConfig.getValidSts(60);
            // A cached record skips the network; if it lacks a secret, requireNonNull throws, and
            // the outer catch wraps that as a fetch error.
            if (cachedSts != null) {
                long startTime = cachedSts.getStartTime() != null
                        ? cachedSts.getStartTime()
                        : System.currentTimeMillis() / 1000;
                // Example: with neither time present, start is the current epoch second and expiry
                // is 1800 seconds later.
                long expiredTime = cachedSts.getExpiredTime() != null
                        ? cachedSts.getExpiredTime()
                        : startTime + 30 * 60;
                return new SessionQCloudCredentials(
                        Objects.requireNonNull(cachedSts.getTmpSecretId()),
                        Objects.requireNonNull(cachedSts.getTmpSecretKey()),
                        Objects.requireNonNull(cachedSts.getSessionToken()),
                        startTime,
                        expiredTime
                );
            }

            Response<ResponseMsg<CosStsResBean>> response =
                    ApiHolder.Companion.getInstance().getCosSts().execute();

            // Non-2xx responses fail with the HTTP code in the message.
            if (!response.isSuccessful()) {
                throw new QCloudClientException("COS STS http error: " + response.code());
            }

            ResponseMsg<CosStsResBean> body = response.body();

            CosStsResBean result = body != null ? body.data : null;
            // HTTP success alone is not enough; the body's own code must be 200 and data must be
            // present.
            if (body == null
                    || body.code != 200
                    || result == null) {
                throw new QCloudClientException("COS STS response invalid");
            }

            String tmpSecretId = result.getTmpSecretId();
            String tmpSecretKey = result.getTmpSecretKey();
            String sessionToken = result.getSessionToken();

            // Whitespace-only strings count as missing, so such secrets are rejected before
            // anything is stored.
            if (tmpSecretId == null
                    || StringsKt.isBlank(tmpSecretId)
                    || tmpSecretKey == null
                    || StringsKt.isBlank(tmpSecretKey)
                    || sessionToken == null
                    || StringsKt.isBlank(sessionToken)) {
                throw new QCloudClientException("COS STS credential empty");
            }

            // Stored only after all validation passes, so an incomplete reply is never written to
            // the runtime config.
            CosRuntimeConfig.updateFromSts(result);

            // 未返回时间时，有效期按 30 分钟兜底
            long startTime = result.getStartTime() != null
                    ? result.getStartTime()
                    : System.currentTimeMillis() / 1000;
            long expiredTime = result.getExpiredTime() != null
                    ? result.getExpiredTime()
                    : startTime + 30 * 60;

            return new SessionQCloudCredentials(
                    tmpSecretId,
                    tmpSecretKey,
                    sessionToken,
                    startTime,
                    expiredTime
            );

        } catch (QCloudClientException e) {
            // Rethrown as-is to keep its specific message; any other exception is wrapped with the
            // original as its cause.
            throw e;
        } catch (Exception e) {
            throw new QCloudClientException("COS STS fetch error", e);
        }
    }
}
