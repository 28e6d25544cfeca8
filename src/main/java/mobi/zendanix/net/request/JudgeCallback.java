/*
 * Hears the check_package result, or JudgeRequest's default-mode result when the check failed.
 */
package mobi.zendanix.net.request;

import mobi.zendanix.net.request.result.JudgeResult;

public interface JudgeCallback {
    void onResult(JudgeResult result);
}
