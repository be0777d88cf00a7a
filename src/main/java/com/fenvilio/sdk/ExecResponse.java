/*
 * Parses an exec result object into selections keyed by agent code, rewards keyed by goal code,
 * and a list of traits. Lookups never return null: an unknown code, or a null or malformed input,
 * yields a default response built from the code.
 */
package com.fenvilio.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExecResponse {
  private HashMap<String, SelectResponse> sels = new HashMap<>();
  private HashMap<String, GoalResponse> rewards = new HashMap<>();
  private List<String> traits = new ArrayList<>();

  public ExecResponse(JSONObject obj) {
    if(obj == null) {
      return;
    }
    // A JSON error stops parsing where it occurs, but entries already added are kept.
    try {
      JSONArray items = obj.getJSONArray("items");
      for(int i = 0; i < items.length(); ++i) {
        JSONObject item = items.getJSONObject(i);
        // An item with an "a" key becomes a selection and one with "g" becomes a reward; an item
        // with both counts only as a selection, one with neither is dropped, and a repeated code
        // keeps the last item.
        if(item.has("a")) {
          sels.put(item.getString("a"), new SelectResponse(item));
        }
        else if(item.has("g")) {
          rewards.put(item.getString("g"), new GoalResponse(item));
        }
      }
      if(obj.has("traits")) {
        JSONArray traitArray = obj.getJSONArray("traits");
        for(int i = 0; i < traitArray.length();  ++i)
          traits.add(traitArray.getString(i));
      }
    }
    // Receiving an exception just means there is no data in this object.
    catch(JSONException mun) {}
  }

  public SelectResponse getSelection(String agent_code) {
    if(sels != null && sels.containsKey(agent_code)) {
      return sels.get(agent_code);
    }
    else {
      // Default selection response.
      return new SelectResponse(agent_code, "A", "x");
    }
  }

  public GoalResponse getReward(String goal_code) {
    if(rewards != null && rewards.containsKey(goal_code)) {
      return rewards.get(goal_code);
    }
    else {
      // Default goal response.
      return new GoalResponse(goal_code);
    }
  }

  public List<String> getTraits() {
    return traits;
  }
}
