/*
 * Response that carries a list of strings; values starts as an empty list rather than null.
 */
package app.net.request.misc;

import app.net.base.BaseResp;

import java.util.ArrayList;

public class StringListResult extends BaseResp {
    public ArrayList<String> values = new ArrayList<>();
}
