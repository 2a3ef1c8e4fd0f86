/*
 * Marshals arrays of DSBbasebandSpec as a CORBA sequence: a 32-bit count followed by each element
 * as DSBbasebandSpecHelper writes it. type() caches an alias TypeCode over an unbounded sequence
 * of the DSBbasebandSpec struct, spelled out inline down to the BasebandSpec members. insert()
 * sets that type and writes. extract() refuses an Any whose TypeCode kind is null and otherwise
 * reads straight from its input stream.
 */
package alma.Control;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class DSBbasebandSpecSeqHelper
{
    public static void insert( Any any , DSBbasebandSpec[] s )
    {
        any.type( type() );
        write( any.create_output_stream() , s );
    }

    public static DSBbasebandSpec[] extract( Any any )
    {
        // An Any of null kind carries no value, so this fails with BAD_OPERATION before any stream
        // is opened.
        if ( any.type().kind().value() == TCKind._tk_null )
            throw new BAD_OPERATION( "Can't extract from Any with null type." );
        return read( any.create_input_stream() );
    }

    private static volatile TypeCode _type = null;

    public static TypeCode type()
    {
        if ( _type == null )
        {
            synchronized ( DSBbasebandSpecSeqHelper.class )
            {
                if ( _type == null )
                {
                    // The first argument to create_sequence_tc is the bound, and 0 means
                    // unbounded, so arrays of any length match this type.
                    _type = ORB.init().create_alias_tc( id() , "DSBbasebandSpecSeq" ,
                        ORB.init().create_sequence_tc( 0 , ORB.init().create_struct_tc( DSBbasebandSpecHelper.id() , "DSBbasebandSpec" ,
                        new StructMember[]
                        {
                            new StructMember( "USB" , ORB.init().create_struct_tc( BasebandSpecHelper.id() , "BasebandSpec" ,
                            new StructMember[]
                            {
                                new StructMember( "skyFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                                new StructMember( "weight" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                                new StructMember( "ifFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null )
                            } ) , null ) ,
                            new StructMember( "LSB" , ORB.init().create_struct_tc( BasebandSpecHelper.id() , "BasebandSpec" ,
                            new StructMember[]
                            {
                                new StructMember( "skyFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                                new StructMember( "weight" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null ) ,
                                new StructMember( "ifFreqHz" , ORB.init().get_primitive_tc( TCKind.from_int( 7 ) ) , null )
                            } ) , null )
                        } ) ) );
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/DSBbasebandSpecSeq:1.0";
    }

    public static DSBbasebandSpec[] read( InputStream _in )
    {
        // The leading count is the number of elements, not a byte length.
        final int _len0 = _in.read_long();
        try
        {
            // If the stream reports, say, 40 bytes left but the count is 1000, MARSHAL is thrown
            // before the array is allocated. When available() returns 0 or throws IOException,
            // this check is skipped and the count is used as read.
            final int _bytavail = _in.available();
            if ( ( _bytavail > 0 ) && ( _len0 > _bytavail ) )
                throw new MARSHAL( "Sequence length too large. " + "Only " + _bytavail + " available and trying to assign " + _len0 );
        }
        catch ( IOException e )
        {
            /* Do Nothing. */
        }
        // A negative count from the stream makes this allocation throw NegativeArraySizeException.
        final DSBbasebandSpec _result[] = new DSBbasebandSpec[_len0];
        for ( int _l = 0; _l < _result.length; _l++ )
        {
            _result[_l] = DSBbasebandSpecHelper.read( _in );
        }
        return _result;
    }

    public static void write( OutputStream _out , DSBbasebandSpec[] _s )
    {
        // Writes the count, then the elements in index order, matching read. A null array, or a
        // null element reaching DSBbasebandSpecHelper.write, ends in NullPointerException.
        _out.write_long( _s.length );
        for ( int _i = 0; _i < _s.length; _i++ )
        {
            DSBbasebandSpecHelper.write( _out , _s[_i] );
        }
    }

}
