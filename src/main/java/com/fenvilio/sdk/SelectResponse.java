/*
 * Holds the agent, code, policy and string metadata of one selection, built either from given
 * values or from a JSON item. The getters return whatever was set.
 */
package com.fenvilio.sdk;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectResponse {
  private String a; // agent code
  private String c = "A"; // selected variant code
  private String p = "x"; // policy the selection was made under
  private final HashMap<String, String> md = new HashMap<>(); // variant metadata

  SelectResponse(String agent_code, String code, String policy) {
    a = agent_code;
    c = code;
    p = policy;
  }

  /**
   * Reads a selection item: "a" agent, "c" code, "p" policy and the optional "md" metadata.
   */
  SelectResponse(JSONObject data) {
    // Keys are read in order, and the first missing one ends reading, leaving it and the rest at
    // their initial values; with no "c", for example, c and p keep "A" and "x".
    try {
      a = data.getString("a");
      c = data.getString("c");
      p = data.getString("p");
      // optJSONObject gives null when "md" is absent or is not an object, and the metadata then
      // stays empty.
      JSONObject meta = data.optJSONObject("md");
      if(meta != null) {
        Iterator<String> keys = meta.keys();
        while(keys.hasNext()) {
          String key = keys.next();
          md.put(key, meta.getString(key));
        }
      }
    }
    catch(JSONException mung) {
      // Ignoring JSON error, all getters should be safe
    }
  }

  public String getAgent() {
    return a;
  }

  public String getCode() {
    return c;
  }

  public String getPolicy() {
    return p;
  }

  // Returns the metadata value of the selected variant, "" for a key it does not have.
  public String getMeta(String key) {
    String value = md.get(key);
    return value != null ? value : "";
  }
}
