package unnamed;

public abstract class ReflectedProperty extends PropertyBase implements Property
{
	public ReflectedProperty()
	{
	}

	@Override
	public Reflected computeReflected()
	{
		// Reflects this instance. getDelegate and getGetter forward to the result, which must be a
		// Property or the cast fails.
		return Reflection.reflect(this);
	}

	@Override
	public Object getDelegate(Object component)
	{
		return ((Property) getReflected()).getDelegate(component);
	}

	@Override
	public Property.Getter getGetter()
	{
		return ((Property) getReflected()).getGetter();
	}

	@Override
	public Object invoke(Object component)
	{
		// invoke is just get.
		return get(component);
	}

	public ReflectedProperty(Object receiver)
	{
		super(receiver);
	}

	public ReflectedProperty(Object receiver, Class type, String name, String signature, int flags)
	{
		super(receiver, type, name, signature, flags);
	}
}
