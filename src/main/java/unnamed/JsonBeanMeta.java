/*
 * Plain holder of public, mutable fields that describe how a bean is read as JSON with fastjson2.
 * It covers names and aliases, related classes, factory methods and constructors with their
 * parameter names and types, formats, feature values, and include and exclude lists. It has no
 * behaviour.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;
import com.alibaba.fastjson2.filter.Filter;

public class JsonBeanMeta {
	public String                 label;
	public String                 name;
	public String                 alias;
	public String                 typeKey;
	public String[]               fieldNames;
	public Class<? extends Filter>[] supportedTypes;
	public boolean                unwrapped;

	public String typeDescription;
	public Class  declaringClass;
	public Class  objectClass;
	public Class  ownerClass;
	public Class  valueClass;

	public Locale locale;

	public Method      factoryMethod;
	public Method      createMethod;
	public Constructor defaultConstructor;
	public Constructor constructor;
	public Class[]     paramTypes;
	public String[]    paramNames;

	/**
	 * This is the only field given a starting value; all others start as null, false or zero.
	 */
	public boolean enabled = true;

	public String key;
	public String dateFormat;
	public String format;
	public String[] aliases;
	public Class<? extends JSONReader.AutoTypeBeforeHandler> readerClass0;
	public long           readerFeatures;
	public long           features;
	public boolean        fieldBased;
	public String[] includes;
	public String[] excludes;
	public boolean ignoreUnknown;
}
