package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Gson type of a stored list of strings (the search history). */
public class VipStatus extends TypeToken<List<String>> {
}
