/*
 * Base for one-argument Kotlin property references. The delegate and getter come from the
 * KProperty1 that Reflection.property1 builds from this object, and invoke forwards to get, which
 * concrete subclasses supply.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty1;

public abstract class ReflectedProperty extends PropertyReference1 implements KProperty1
{
	public ReflectedProperty()
	{
	}

	@Override
	public KCallable computeReflected()
	{
		// Reflects this instance. getDelegate and getGetter forward to the result, which must be a
		// KProperty1 or the cast fails.
		return Reflection.property1(this);
	}

	@Override
	public Object getDelegate(Object component)
	{
		return ((KProperty1) getReflected()).getDelegate(component);
	}

	@Override
	public KProperty1.Getter getGetter()
	{
		return ((KProperty1) getReflected()).getGetter();
	}

	@Override
	public Object invoke(Object component)
	{
		return get(component);
	}

	public ReflectedProperty(Object receiver)
	{
		super(receiver);
	}

	/**
	 * Hands receiver, type, name, signature and flags to PropertyReference1 so that reflection can
	 * resolve the property later.
	 */
	public ReflectedProperty(Object receiver, Class type, String name, String signature, int flags)
	{
		super(receiver, type, name, signature, flags);
	}
}
