/*
 * A callback pair for account login: onStart comes first, then onLoginResult carries every field
 * of the reply, including account status, connection counts, dates and server details.
 */
package interfaces;

/** Receives an account login: onStart before the request, onLoginResult with the panel's answer ("1" accepted). */
public interface LoginCallback {

    void onStart();

    void onLoginResult(String status, String mContectStatus, String mContactMessage, String mContactLink,
                       int maxConnection, String createdAt, String expiredAt, String trial,
                       String activeConnection, String type, String time, String timestamp,
                       boolean isTrial, String exp_date, int auth, String message,
                       String key, String issuer, String url, String s_port,
                       int activeCons, String createdAt_, String status_);
}
