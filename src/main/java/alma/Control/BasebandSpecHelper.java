/*
 * Marshals BasebandSpec values, three doubles (sky frequency, weight, IF frequency), to and from
 * CORBA streams and Any values. type() lazily builds and caches the struct TypeCode, and insert()
 * pairs it with written data in an Any. extract() reads the data back and then closes the stream.
 * read and write must keep the member order used in type(), because the stream holds only the raw
 * values.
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

public abstract class BasebandSpecHelper
{
    /**
     * Lazily built under the class lock. It is volatile so that the unlocked null check in type()
     * only ever sees a completed TypeCode.
     */
    private static volatile TypeCode _type =  null;

    public static TypeCode type()
    {
        if ( _type == null )
        {
            synchronized ( BasebandSpecHelper.class )
            {
                if ( _type == null )
                {
                    _type = ORB.init().create_struct_tc( id() , "BasebandSpec" ,
                        new StructMember[]
                        {
                            new StructMember( "skyFreqHz" , skyFreqHzFactory() , null ) ,
                            new StructMember( "weight" , weightFactory() , null ) ,
                            new StructMember( "ifFreqHz" , ifFreqHzFactory() , null )
                        } );

                }
            }
        }
        return _type;
    }

    private static TypeCode ifFreqHzFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 7 ) );
    }

    private static TypeCode weightFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 7 ) );
    }

    private static TypeCode skyFreqHzFactory()
    {
        return ORB.init().get_primitive_tc( TCKind.from_int( 7 ) );
    }

    /**
     * Overwrites whatever type and value the Any held before.
     */
    public static void insert( Any any , BasebandSpec s )
    {
        any.type( type() );
        write( any.create_output_stream() , s );
    }

    public static BasebandSpec extract( Any any )
    {
        final InputStream in = any.create_input_stream();
        try
        {
            return read( in );
        }
        finally
        {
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
        return "IDL:alma/Control/BasebandSpec:1.0";
    }

    /**
     * Reads skyFreqHz, weight, then ifFreqHz, mirroring write. DSBbasebandSpecHelper calls this
     * once per sideband, so each call must consume exactly three doubles.
     */
    public static BasebandSpec read( InputStream in )
    {
        BasebandSpec result = new BasebandSpec();
        result.skyFreqHz = in.read_double();
        result.weight = in.read_double();
        result.ifFreqHz = in.read_double();
        return result;
    }

    public static void write( OutputStream out , BasebandSpec s )
    {
        out.write_double( s.skyFreqHz );
        out.write_double( s.weight );
        out.write_double( s.ifFreqHz );
    }

}
