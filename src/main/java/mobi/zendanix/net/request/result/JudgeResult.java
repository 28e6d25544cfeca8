/*
 * Holds the server's answer as plain fields. JudgeResultParser fills it from a response, and
 * JudgeRequest builds one with only the mode set when the request fails. Anything a parser leaves
 * unset keeps its field default.
 */
package mobi.zendanix.net.request.result;

public class JudgeResult {

    private int mode;
    private int userNull;
    private String payWays;
    /**
     * Starts as "1" so that a fallback result still carries a zone id.
     */
    private String zoneId = "1";
    /**
     * False unless a parser sets it; the fallback result never does.
     */
    private boolean isChange=false;
    private String payUrl;



    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getUserNull() {
        return userNull;
    }

    public void setUserNull(int userNull) {
        this.userNull = userNull;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean isChange) {
        this.isChange = isChange;
    }

    public String getPayWays() {
        return payWays;
    }

    public void setPayWays(String payWays) {
        this.payWays = payWays;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public String toString() {
        // Labels payWays and payUrl as pWays and pUrl, and quotes string fields, so a null prints
        // as 'null'.
        return "JudgeResult{" +
                "mode=" + mode +
                ", userNull=" + userNull +
                ", pWays='" + payWays + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", isChange=" + isChange +
                ", pUrl='" + payUrl + '\'' +
                '}';
    }
}
