package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A JSON object read from text. */
public class JsonDoc extends JSONObject {

    public JsonDoc(String text) throws JSONException {
        super(text);
    }

    public JSONArray getArray(String key) throws JSONException {
        return getJSONArray(key);
    }
}
