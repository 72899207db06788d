/*
 * Search query parameters. The key defaults to empty, num defaults to 50 and page to 0.
 */
package com.nortevio.data;

public class SearchRequest {
  public String key = "";
  public String[] markettype;
  public String marketcode;
  public boolean active;
  public int num = 50;
  public int page = 0;

}
