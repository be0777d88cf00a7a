package com.fenvilio.sdk;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoalResponse {
  /**
   * Stays null when built from JSON; only the code-only constructor sets it.
   */
  private String g; // goal code
  private HashMap<String, Double> rs;  // confirmation of reward

  GoalResponse(String goal_code) {
    g = goal_code;
  }

  GoalResponse(JSONObject data) {
    try {
      rs = new HashMap<>();

      // A missing "rs" array leaves rs empty, so every agent reads 0.0.
      JSONArray arr = data.getJSONArray("rs");
      for(int i = 0; i < arr.length(); ++i) {
        JSONObject item = arr.getJSONObject(i);
        rs.put(item.getString("a"), item.getDouble("v"));
      }
    }
    catch(JSONException mung) {
      // Ignoring JSON error, all getters should be safe
    }
  }

  public String goalCode() {
    return g;
  }

  // Returns the reward accepted for the agent specified by the argument.
  public Double acceptedValue(String agent) {
    if(rs != null && rs.containsKey(agent)) {
      return rs.get(agent);
    }
    else {
      // Unknown agents report 0.0, not null.
      return 0.0;
    }
  }

}
