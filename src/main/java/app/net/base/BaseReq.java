/*
 * Holds the common request fields (user id, language and country) inherited by the query requests.
 * toString quotes each value and prints an unset one as 'null'.
 */
package app.net.base;

public abstract class BaseReq {

    public String userId;

    public String language;

    public String country;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("BaseReq{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", country='").append(country).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
