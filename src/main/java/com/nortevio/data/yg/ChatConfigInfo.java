package com.nortevio.data.yg;

/**
 * Chat set-up of the signed-in user: the user's own chat account and the adviser to talk to.
 * code 1 is success.
 */
public class ChatConfigInfo {
    public int code;
    public String msg;
    public Data data;

    public boolean isSuccess() {
        return code == 1;
    }

    public static class Data {
        public String username;
        public String password;
        public String adviser;
        public String advisername;
        public String adveserimg;
        public String welcome;
        public Info info;
    }

    public static class Info {
        public String cusId;
    }
}
