package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements a map of ArrayList's of objects
 * assumes single threaded use
 *
 * @param <V> The value type
 */
public class ListMultiMap<V> implements gov.nist.core.MultiValueMap<String, V>, Cloneable {

	private static final long serialVersionUID = 4275505380960964605L;
	/**
	 * Stays null until the first write; every reader treats null as an empty map instead of
	 * allocating one.
	 */
	private HashMap<String, ArrayList<V>> map = null;

	/**
	 * Gets a list of all the values associated with a key.
	 */
	@Override
	public List<V> get(final Object key) {
		if (this.map == null)
			return null;
		return this.map.get(key);
	}

	/**
	 * Lazy initialization of the map.
	 *
	 * @return The initialized map.
	 */
	public HashMap<String, ArrayList<V>> ensureMap() {
		// Creates the backing map on first use with capacity 0 and then always returns that same
		// instance.
		HashMap<String, ArrayList<V>> map = this.map;
		if (map == null) {
			map = new HashMap<>(0);
			this.map = map;
		}

		return map;
	}

	/**
	 * Adds a value to the list of a key.
	 * Creates a list of values upon being invoked with a new key.
	 *
	 * @param key   Unique identifier for list of values
	 * @param value The value to be added to the list
	 * @return The updated value list associated with the given key
	 */
	public List<V> addValue(final String key, final V value) {
		ArrayList<V> valueList = null;
		if (this.map != null) {
			valueList = this.map.get(key);
		}
		// The first value for a key creates its list. Lists are ArrayLists, so duplicate values
		// are kept.
		if (valueList == null) {
			//create new ArrayList
			valueList = new ArrayList<>();
			this.ensureMap().put(key, valueList);
		}
		//add value to ArrayList
		valueList.add(value);
		return valueList;
	}

	/**
	 * Clears each of the ArrayLists associated to every key,
	 * then removes all keys from the map.
	 */
	@Override
	public void clear() {
		if (this.map == null)
			return;

		//loop through whole of map, clearing each arraylist
		for (Map.Entry<String, ArrayList<V>> entry : this.map.entrySet()) {
			ArrayList<V> list = entry.getValue();
			// Lists returned by get, addValue or put are the stored objects, so callers still
			// holding them see them emptied.
			list.clear();
		}
		this.map.clear();
	}

	@Override
	public Object clone() {
		// HashMap.clone is shallow: the clone gets its own key table but shares the value lists,
		// so addValue on either copy shows in both.
		ListMultiMap<V> clone = new ListMultiMap<V>();
		if (this.map != null)
			clone.map = (HashMap<String, ArrayList<V>>) this.map.clone();

		return clone;
	}

	@Override
	public boolean containsKey(final Object key) {
		if (this.map == null) return false;
		return this.map.containsKey(key);
	}

	/**
	 * Determines if any key is associated with the value specified
	 */
	@Override
	public boolean containsValue(final Object value) {
		Set<Map.Entry<String, ArrayList<V>>> entryArray = null;
		if (this.map != null) {
			entryArray = this.map.entrySet();
		}
		if (entryArray == null) {
			return false;
		}
		for (Map.Entry<String, ArrayList<V>> s : entryArray) {
			ArrayList<V> list = s.getValue();
			if (list.contains(value))
				return true;
		}
		return false;
	}

	/**
	 * Associates list of values with the given key.
	 * Previous list of values associated with the key are replaced.
	 */
	@Override
	public List<V> put(final String key, final List<V> value) {
		// Stores the caller's list itself, not a copy. Any list that is not an ArrayList fails
		// this cast with ClassCastException.
		return this.ensureMap().put(key, (ArrayList<V>) value);
	}

	/**
	 * Gets a set containing all elements contained in the map.
	 */
	@Override
	public Set entrySet() {
		// With no map yet, this returns a new empty set that is not connected to this multimap.
		if (this.map == null)
			return new HashSet();
		return this.map.entrySet();
	}

	/**
	 * Removes all values associated with given key from map.
	 */
	@Override
	public List<V> remove(final Object key) {
		if (this.map == null)
			return null;
		return this.map.remove(key);
	}

	/**
	 * Removes specified value associated with given key.
	 *
	 * @param key   Specifies the ArrayList of values
	 * @param value Specifies what to remove
	 * @return whether the value was removed, or null if the key has no values
	 */
	@Override
	public Object removeKV(final String key, final V value) {
		// Returns null when the key has no list, otherwise the Boolean from ArrayList.remove. Only
		// the first equal element goes, and the key stays even if its list becomes empty.
		if (this.map == null)
			return null;
		ArrayList<V> valueList = this.map.get(key);
		if (valueList == null)
			return null;
		//removing the value associated with the key from the map
		return valueList.remove(value);
	}

	@Override
	public boolean isEmpty() {
		if (this.map == null) return true;
		return this.map.isEmpty();
	}

	@Override
	public Set<String> keySet() {
		if (this.map == null)
			return new HashSet<String>();
		return this.map.keySet();
	}

	/**
	 * puts all of elements in 'other' into map, each of them with a value
	 * of a new list with the original value list's contents added
	 */
	@Override
	public void putAll(final Map<? extends String, ? extends List<V>> other) {
		ArrayList<V> valueList;
		// Copies each list so later changes to other's lists don't reach this map. Existing keys
		// are replaced, and a null list in other fails at addAll.
		for (String key : other.keySet()) {
			valueList = new ArrayList<>();
			valueList.addAll(other.get(key));
			this.ensureMap().put(key, valueList);
		}
	}

	/**
	 * Gets the number of keys in the multi-map
	 */
	@Override
	public int size() {
		// Counts keys, not values: {a=[1,2], b=[3]} has size 2.
		if (this.map == null)
			return 0;
		return this.map.size();
	}

	/**
	 * Gets all the values stored in the map.
	 */
	@Override
	public Collection values() {
		// Returns a flattened snapshot. Key order follows HashMap iteration and is unspecified.
		if (this.map == null)
			return new ArrayList();
		ArrayList output = new ArrayList(this.map.size());
		ArrayList<V> valueList;
		Object[] valueArray;
		for (Map.Entry<String, ArrayList<V>> entry : this.map.entrySet()) {
			valueList = entry.getValue();
			valueArray = valueList.toArray();
			for (int i = 0; i < valueArray.length; i++)
				output.add(valueArray[i]);
		}
		return output;
	}
}
