/*
 * Builds a text dump of an object by reflection: for each field the runtime class itself declares,
 * it prints the name and then the value in a form chosen by its type. Primitives are read with the
 * matching typed getter, and nested GenericObject or GenericObjectList values are dumped
 * recursively one indentation level deeper. Anything else is shown as a class name plus toString
 * in braces. Output is gathered through sprint into stringRepresentation, which debugDump clears
 * first and returns last. Subclasses must supply encode.
 */
package unnamed;

import gov.nist.core.GenericObject;
import gov.nist.core.GenericObjectList;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class DebugDumpBase extends GenericObject
{
    @Override
    public void dbgPrint()
    {
        super.dbgPrint();
    }

    @Override
    public String debugDump()
    {
        // Cleared first because the result is read back from this field at the end, so each call
        // starts from empty.
        stringRepresentation = "";
        Class cls = getClass(); // Get the class object
        sprint(cls.getName()); // Class name at the beginning for reference

        sprint("{");
        // getDeclaredFields covers only fields declared by the runtime class, so fields inherited
        // from superclasses are not dumped.
        Field fields[] = cls.getDeclaredFields(); // Get all fields
        for (int i=0; i<fields.length; i++)
        {
            Field fld = fields[i];
            // The test is equality, so a private final or private static field has extra modifier
            // bits set and is still dumped.
            if (fld.getModifiers() == Modifier.PRIVATE ) //skip fields whose only modifier is private
            {
                continue;
            }

            Class fldType =  fld.getType(); // Get the field type
            String name = fld.getName();

            //Dont enter some simple members
            if( name.compareTo("stringRepresentation") ==0 ||
                name.compareTo("indentation") ==0 )
            {
                continue;
            }

            // The name is printed before the value is read, so if reading throws
            // IllegalAccessException the name stays in the output with nothing after it.
            sprint(name+":");

            try
            {
                if( fldType.isPrimitive() ) //no objects
                {
                    // Branches compare the primitive type's name; byte has no branch, so a byte
                    // field prints its name and "byte:" but no value.
                    String fldTypeString = fldType.toString();
                    sprint(fldTypeString+":");

                    if( fldTypeString.compareTo("int") ==0 )
                    {
                        sprint(fld.getInt(this));
                    }
                    else if( fldTypeString.compareTo("short") ==0 )
                    {
                    	sprint(fld.getShort(this));
                    }
                    else if( fldTypeString.compareTo("char") ==0 )
                    {
                        sprint(fld.getChar(this));
                    }
                    else if( fldTypeString.compareTo("long") ==0 )
                    {
                    	sprint(fld.getLong(this));
                    }
                    else if( fldTypeString.compareTo("boolean") ==0 )
                    {
                    	sprint(fld.getBoolean(this));
                    }
                    else if( fldTypeString.compareTo("double") ==0 )
                    {
                    	sprint(fld.getDouble(this));
                    }
                    else if( fldTypeString.compareTo("float") ==0 )
                    {
                    	sprint(fld.getFloat(this));
                    }
                }
                else if( GenericObject.class.isAssignableFrom(fldType) )
                {
                    // A null nested object prints <null> instead of recursing; a non-null one
                    // dumps one indentation level deeper.
                    if( fld.get(this) != null )
                    {
                        GenericObject d = (GenericObject)fld.get(this);
                        sprint(d.debugDump(indentation+1));
                    }
                    else
                    {
                        sprint("<null>");
                    }
                }
                else if( GenericObjectList.class.isAssignableFrom(fldType) )
                {
                    if( fld.get(this) != null )
                    {
                        GenericObjectList f = (GenericObjectList)fld.get(this);
                        sprint(f.debugDump(indentation+1));
                    }
                    else
                    {
                        sprint("<null>");
                    }
                }
                else
                {
                	if( fld.get(this) != null )
                    {
                		// A non-null value shows its runtime class, while a null one falls back to
                		// the declared field type.
                		sprint(fld.get(this).getClass().getName() + ":");
                    }
                	else
                	{
                		sprint(fldType.getName() + ":");
                	}

                    sprint("{");

                    if( fld.get(this) != null )
                    {
                    	sprint(fld.get(this).toString());
                    }
                    else
                    {
                        sprint("<null>");
                    }

                    sprint("}");
                }
            }
            catch (IllegalAccessException ex)
            {
            }
        }
        sprint("}");

        return stringRepresentation;
    }

    /**
     *           String representation creation
     */

    public String toStringIndented(int indentation )
    {
        // The given depth is swapped in only for the toString call and the old one is restored,
        // leaving the object's indentation as it was once this returns.
        int oldIndentation = this.indentation;
        this.indentation = indentation;

        String s = toString();

        this.indentation = oldIndentation;
        return s;
    }

    /**
     * Redeclared abstract, so every concrete subclass must provide its own encode.
     */
    @Override
    public abstract String encode();
}
