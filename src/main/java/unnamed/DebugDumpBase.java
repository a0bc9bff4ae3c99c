package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public abstract class DebugDumpBase extends Dumpable
{
    @Override
    public void A()
    {
        super.A();
    }

    @Override
    public String C()
    {
        // Output is built into this field, so it starts empty and each call produces a fresh dump.
        stringRepresentation = "";
        Class cls = getClass(); // Get the class object
        Q2(cls.getName()); // Class name at the beginning for reference

        Q2("{");
        // Only fields declared by the runtime class itself are listed, not inherited ones.
        Field fields[] = cls.getDeclaredFields(); // Get all fields
        for (int i=0; i<fields.length; i++)
        {
            Field fld = fields[i];
            // The whole modifier mask is compared, so a private final field (0x12) is not 0x2 and
            // is still dumped.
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
                // These fields hold the dump's own output state.
                continue;
            }

            Q2(name+":");

            // On IllegalAccessException that field's name stays written with no value, and the
            // loop moves on.
            try
            {
                // Primitives not listed below, such as byte, get their name and type but no value.
                if( fldType.isPrimitive() ) //no objects
                {
                    String fldTypeString = fldType.toString();
                    Q2(fldTypeString+":");

                    // Class.toString of a primitive type is its bare name, such as "int".
                    if( fldTypeString.compareTo("int") ==0 )
                    {
                        G2(fld.getInt(this));
                    }
                    else if( fldTypeString.compareTo("short") ==0 )
                    {
                    	S2(fld.getShort(this));
                    }
                    else if( fldTypeString.compareTo("char") ==0 )
                    {
                        z1(fld.getChar(this));
                    }
                    else if( fldTypeString.compareTo("long") ==0 )
                    {
                    	N2(fld.getLong(this));
                    }
                    else if( fldTypeString.compareTo("boolean") ==0 )
                    {
                    	U2(fld.getBoolean(this));
                    }
                    else if( fldTypeString.compareTo("double") ==0 )
                    {
                    	G1(fld.getDouble(this));
                    }
                    else if( fldTypeString.compareTo("float") ==0 )
                    {
                    	H1(fld.getFloat(this));
                    }
                }
                else if( Dumpable.class.isAssignableFrom(fldType) )
                {
                    if( fld.get(this) != null )
                    {
                        Dumpable d = (Dumpable)fld.get(this);
                        // Nested dumps get indentation+1 so they appear one level deeper.
                        Q2(d.D(indentation+1));
                    }
                    else
                    {
                        Q2("<null>");
                    }
                }
                else if( Formattable.class.isAssignableFrom(fldType) )
                {
                    if( fld.get(this) != null )
                    {
                        Formattable f = (Formattable)fld.get(this);
                        Q2(f.f(indentation+1));
                    }
                    else
                    {
                        Q2("<null>");
                    }
                }
                else
                {
                	if( fld.get(this) != null )
                    {
                		// The runtime class is shown when the value is non-null, and the declared
                		// type when it is null.
                		Q2(fld.get(this).getClass().getName() + ":");
                    }
                	else
                	{
                		Q2(fldType.getName() + ":");
                	}

                    Q2("{");

                    if( fld.get(this) != null )
                    {
                    	Q2(fld.get(this).toString());
                    }
                    else
                    {
                        Q2("<null>");
                    }

                    Q2("}");
                }
            }
            catch (IllegalAccessException ex)
            {
            }
        }
        Q2("}");

        return stringRepresentation;
    }

    /**
     *           String representation creation
     */

    public String toStringIndented(int indentation )
    {
        int oldIndentation = this.indentation;
        // The previous level is restored after toString returns, so later calls keep their own
        // indentation.
        this.indentation = indentation;

        String s = toString();

        this.indentation = oldIndentation;
        return s;
    }

    @Override
    public abstract String L0();
}
