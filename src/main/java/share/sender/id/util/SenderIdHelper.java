/*
 * Reads AppConfig.renterId on each call and returns an empty string in place of null, so callers
 * can append it without checking.
 */
package share.sender.id.util;

import com.oblabex.renter.base.config.AppConfig;

/**
 * The id of the renter who shares a page, sent as sender_id in the shared link; empty when nobody
 * is logged in.
 */
public class SenderIdHelper {

    public static String getSenderId() {
        return AppConfig.renterId == null ? "" : AppConfig.renterId;
    }
}
