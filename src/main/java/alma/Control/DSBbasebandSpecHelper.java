/*
 * Marshals DSBbasebandSpec, a pair of BasebandSpec values named USB and LSB, by delegating each
 * half to BasebandSpecHelper. type() caches a struct TypeCode whose two members are BasebandSpec
 * struct TypeCodes. insert() and extract() move values through an Any, and read and write process
 * USB first, then LSB. The wire form is therefore six doubles in a row, with no length or tag
 * between the halves.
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

public abstract class DSBbasebandSpecHelper
{
    /**
     * Cached TypeCode, checked once without and once with the class lock. volatile gives safe
     * publication between the two checks.
     */
    private static volatile TypeCode _type =  null;

    public static TypeCode type()
    {
        if ( _type == null )
        {
            synchronized ( DSBbasebandSpecHelper.class )
            {
                if ( _type == null )
                {
                    _type = ORB.init().create_struct_tc( id() , "DSBbasebandSpec" ,
                        new StructMember[]
                        {
                            new StructMember( "USB" , USBFactory() , null ) ,
                            new StructMember( "LSB" , LSBFactory() , null )
                        } );

                }
            }
        }
        return _type;
    }

    /**
     * Builds the nested BasebandSpec TypeCode inline under BasebandSpecHelper's repository id. Its
     * members must match that helper's field names and order, or the TypeCode would misdescribe
     * what write puts in the stream.
     */
    private static TypeCode USBFactory()
    {
        return ORB.init().create_struct_tc( alma.Control.BasebandSpecHelper.id() , "BasebandSpec" ,
            new StructMember[]
            {
                new StructMember( "skyFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                new StructMember( "weight" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                new StructMember( "ifFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null )
            } );

    }

    /**
     * Same construction as USBFactory, since both sidebands share the BasebandSpec layout.
     */
    private static TypeCode LSBFactory()
    {
        return ORB.init().create_struct_tc( alma.Control.BasebandSpecHelper.id() , "BasebandSpec" ,
            new StructMember[]
            {
                new StructMember( "skyFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                new StructMember( "weight" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                new StructMember( "ifFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null )
            } );

    }

    public static void insert( Any any , DSBbasebandSpec s )
    {
        any.type( type() );
        write( any.create_output_stream() , s );
    }

    public static DSBbasebandSpec extract( Any any )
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
        return "IDL:alma/Control/DSBbasebandSpec:1.0";
    }

    public static DSBbasebandSpec read( InputStream in )
    {
        DSBbasebandSpec result = new DSBbasebandSpec();
        // USB is read before LSB, as write emits them. Both halves have the same layout, so
        // swapping the order on one side would exchange the sidebands without any error.
        result.USB = alma.Control.BasebandSpecHelper.read( in );
        result.LSB = alma.Control.BasebandSpecHelper.read( in );
        return result;
    }

    public static void write( OutputStream out , DSBbasebandSpec s )
    {
        // A null USB or LSB fails inside BasebandSpecHelper.write when its fields are accessed.
        alma.Control.BasebandSpecHelper.write( out , s.USB );
        alma.Control.BasebandSpecHelper.write( out , s.LSB );
    }

}
