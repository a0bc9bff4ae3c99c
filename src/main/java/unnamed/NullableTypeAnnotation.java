package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.checkerframework.framework.qual.LiteralKind;
import org.checkerframework.framework.qual.TypeUseLocation;

@NullableMarker
@QualifierMarker
@LiteralDefault(LiteralKind.NULL)
@Target({ElementType.TYPE_USE, ElementType.TYPE_PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@QualifierSupertypes({})
@DefaultLocation(TypeUseLocation.LOWER_BOUND)
public @interface NullableTypeAnnotation {
}
