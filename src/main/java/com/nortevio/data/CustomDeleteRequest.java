package com.nortevio.data;

import java.util.ArrayList;

/**
 * Entries to remove from a user's cloud watch-list.
 */
public class CustomDeleteRequest {
    public String username;
    public ArrayList<String> stockCodes;
}
