/*
 * Converts AppVomMode values to and from CORBA marshalled form and describes their layout with a
 * TypeCode. type() lazily builds a struct TypeCode from one factory per member. insert() stamps an
 * Any with that TypeCode and then writes the fields into it, and extract() reads them back out.
 * read() and write() handle the seven fields in one fixed order that must match the member order
 * in type(). The stream carries no field names, so reordering any one of the three breaks decoding
 * by the other side.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class AppVomModeHelper
{
    /**
     * Cached struct TypeCode. It is volatile so that a thread seeing it non-null in the unlocked
     * check also sees the fully built object.
     */
    private static volatile TypeCode _type =  null;

    public static TypeCode type()
    {
        // Double-checked locking: the outer check skips the lock once the TypeCode is cached, and
        // the inner check stops two racing threads from each building and publishing one.
        if ( _type == null )
        {
            synchronized ( AppVomModeHelper.class )
            {
                if ( _type == null )
                {
                    _type = ORB.init().create_struct_tc( id() , "AppVomMode" ,
                        new StructMember[]
                        {
                            new StructMember( "isEnabled" , isEnabledFactory() , null ) ,
                            new StructMember( "lowerThreshold" , lowerThresholdFactory() , null ) ,
                            new StructMember( "upperThreshold" , upperThresholdFactory() , null ) ,
                            new StructMember( "scansPerAdjustment" , scansPerAdjustmentFactory() , null ) ,
                            new StructMember( "qualityThresholdAny" , qualityThresholdAnyFactory() , null ) ,
                            new StructMember( "qualityThresholdEff" , qualityThresholdEffFactory() , null ) ,
                            new StructMember( "qualityThresholdRef" , qualityThresholdRefFactory() , null )
                        } );

                }
            }
        }
        return _type;
    }

    /**
     * Each factory supplies the primitive TypeCode for one member, and its kind must name the same
     * primitive type that read and write use for that field.
     */
    private static TypeCode upperThresholdFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 7 ) );
    }

    private static TypeCode qualityThresholdRefFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 6 ) );
    }

    private static TypeCode qualityThresholdAnyFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 6 ) );
    }

    private static TypeCode scansPerAdjustmentFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 2 ) );
    }

    private static TypeCode isEnabledFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 8 ) );
    }

    private static TypeCode lowerThresholdFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 7 ) );
    }

    private static TypeCode qualityThresholdEffFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 6 ) );
    }

    public static void insert( Any any , AppVomMode s )
    {
        any.type( type() );
        // The type is set before the data is written, so the Any's TypeCode and contents describe
        // the same struct.
        write( any.create_output_stream() , s );
    }

    public static AppVomMode extract( Any any )
    {
        final InputStream in = any.create_input_stream();
        try
        {
            return read( in );
        }
        finally
        {
            // Closing runs whether read succeeded or threw. If read had already thrown and close
            // also fails, the RuntimeException below replaces the original exception.
            try
            {
                in.close();
            }
            catch ( IOException e )
            {
                throw new RuntimeException( "Unexpected exception " + e.toString() );
            }
        }
    }

    public static String id()
    {
        return "IDL:alma/Control/AppVomMode:1.0";
    }

    public static AppVomMode read( InputStream in )
    {
        // Fields are taken off the stream in exactly the order write puts them on: boolean, two
        // doubles, short, three floats.
        AppVomMode result = new AppVomMode();
        result.isEnabled = in.read_boolean();
        result.lowerThreshold = in.read_double();
        result.upperThreshold = in.read_double();
        result.scansPerAdjustment = in.read_short();
        result.qualityThresholdAny = in.read_float();
        result.qualityThresholdEff = in.read_float();
        result.qualityThresholdRef = in.read_float();
        return result;
    }

    public static void write( OutputStream out , AppVomMode s )
    {
        out.write_boolean( s.isEnabled );
        out.write_double( s.lowerThreshold );
        out.write_double( s.upperThreshold );
        out.write_short( s.scansPerAdjustment );
        out.write_float( s.qualityThresholdAny );
        out.write_float( s.qualityThresholdEff );
        out.write_float( s.qualityThresholdRef );
    }

}
