/*
 * Maps string keys to pairs of a and b parameters held in the tjx map.
 */
package com.nortevio.data;

import java.util.Map;

public class IndexParamSetting {

    public Map<String, TjxConfigParam> tjx;

}
