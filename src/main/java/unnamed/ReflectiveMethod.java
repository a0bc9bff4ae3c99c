/*
 * Holds a method's parameter types, parameter names and exception types. They are either passed to
 * the first constructor or, after the key-string constructor, read lazily through the inherited
 * extractTypes and extractStrings with the arguments 3, 4 and 5.
 */
package unnamed;

public abstract class ReflectiveMethod extends MemberSignatureBase
	implements
		ExecutableSignature {

	public String[] parameterNames;
	public Class[] exceptionTypes;
	public Class[] parameterTypes;

	@Override
	public Class[] getExceptionTypes() {
		// A null field means not yet read; the first call fills and caches the array, and later
		// calls return that same array.
		if (exceptionTypes == null)
			exceptionTypes = extractTypes(5);
		return exceptionTypes;
	}

	@Override
	public String[] getParameterNames() {
		if (parameterNames == null)
			parameterNames = extractStrings(4);
		return parameterNames;
	}

	@Override
	public Class[] getParameterTypes() {
		if (parameterTypes==null)
			parameterTypes = extractTypes(3);
		return parameterTypes;
	}

	public ReflectiveMethod(int modifiers, String name, Class returnType, Class[] parameterTypes, String[] parameterNames, Class[] exceptionTypes) { 
		super(modifiers, name, returnType); 
		this.parameterTypes = parameterTypes; 
		this.parameterNames = parameterNames; 
		this.exceptionTypes = exceptionTypes; 
	}

	/**
	 * Leaves all three arrays null, so each getter reads its part of the key on first use.
	 */
	public ReflectiveMethod(String elementKey) {
		super(elementKey);
	}

}
