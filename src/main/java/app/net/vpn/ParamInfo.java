/*
 * One key and value pair, as listed in QueryConfigParamsResp; toString quotes both values.
 */
package app.net.vpn;

public class ParamInfo {

    public String key;
    public String value;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ParamInfo{");
        sb.append("key='").append(key).append('\'');
        sb.append(", value='").append(value).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
