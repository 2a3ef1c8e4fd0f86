/*
 * Marshals arrays of ACSErr ErrorTrace records as this module's sequence type: a 32-bit count
 * followed by each trace in ErrorTraceHelper's encoding. type() caches an alias TypeCode over an
 * unbounded sequence whose element struct is described inline. That struct holds location and
 * process strings, a line number, a timestamp, aliased type and code numbers, a severity enum, a
 * description, name/value pairs and a list of earlier traces. insert() stamps an Any with that
 * type and writes, while extract() rejects a null-kind Any and reads from its stream. Element
 * encoding is left entirely to ErrorTraceHelper, so the inline TypeCode has to describe the same
 * members in the same order.
 */
package alma.Control;

import alma.ACSErr.ACSErrTypeHelper;
import alma.ACSErr.CompletionCodeHelper;
import alma.ACSErr.CompletionTypeHelper;
import alma.ACSErr.ErrorCodeHelper;
import alma.ACSErr.ErrorLinkedListHelper;
import alma.ACSErr.ErrorTrace;
import alma.ACSErr.ErrorTraceHelper;
import alma.ACSErr.NameValueHelper;
import alma.ACSErr.NameValueSeqHelper;
import alma.ACSErr.SeverityHelper;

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

public abstract class ErrorTraceTypeHelper
{
    public static void insert( Any any , ErrorTrace[] s )
    {
        any.type( type() );
        write( any.create_output_stream() , s );
    }

    public static ErrorTrace[] extract( Any any )
    {
        // A null-kind Any has no value to decode, so BAD_OPERATION is raised instead of reading an
        // empty stream.
        if ( any.type().kind().value() == TCKind._tk_null )
            throw new BAD_OPERATION( "Can't extract from Any with null type." );
        return read( any.create_input_stream() );
    }

    /**
     * Lazily built and volatile, so the unlocked null check in type() sees either null or a fully
     * constructed TypeCode.
     */
    private static volatile TypeCode _type = null;

    public static TypeCode type()
    {
        if ( _type == null )
        {
            synchronized ( ErrorTraceTypeHelper.class )
            {
                if ( _type == null )
                {
                    // String members use create_string_tc(0), which means unbounded. errorType and
                    // errorCode are each an alias of an alias, so they keep both repository ids.
                    // The four Severity labels take ordinals by position, so their order fixes the
                    // encoded values. previousError is a sequence of a recursive TypeCode that
                    // refers by repository id to an enclosing ErrorTrace struct, letting each
                    // trace hold earlier traces to any depth.
                    _type = ORB.init().create_alias_tc( id() , "ErrorTraceType" ,
                        ORB.init().create_sequence_tc( 0 , ORB.init().create_struct_tc( ErrorTraceHelper.id() , "ErrorTrace" ,
                        new StructMember[]
                        {
                            new StructMember( "file" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "lineNum" , ORB.init().get_primitive_tc( TCKind.from_int( 3 ) ) , null ) ,
                            new StructMember( "routine" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "host" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "process" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "thread" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "timeStamp" , ORB.init().get_primitive_tc( TCKind.from_int( 24 ) ) , null ) ,
                            new StructMember( "sourceObject" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "errorType" , ORB.init().create_alias_tc( ACSErrTypeHelper.id() , "ACSErrType" , ORB.init().
                            create_alias_tc( CompletionTypeHelper.id() , "CompletionType" , ORB.init().
                            get_primitive_tc( TCKind.from_int( 5 ) ) ) ) , null ) ,
                            new StructMember( "errorCode" , ORB.init().create_alias_tc( ErrorCodeHelper.id() , "ErrorCode" , ORB.init().
                            create_alias_tc( CompletionCodeHelper.id() , "CompletionCode" , ORB.init().
                            get_primitive_tc( TCKind.from_int( 5 ) ) ) ) , null ) ,
                            new StructMember( "severity" , ORB.init().create_enum_tc( SeverityHelper.id() , "Severity" ,
                            new String[]
                            {
                                "Error" , "Critical" , "Alert" , "Emergency"
                            } ) , null ) ,
                            new StructMember( "shortDescription" , ORB.init().create_string_tc( 0 ) , null ) ,
                            new StructMember( "data" , ORB.init().create_alias_tc( NameValueSeqHelper.id() , "NameValueSeq" , ORB.init().create_sequence_tc( 0 , ORB.init().create_struct_tc( NameValueHelper.id() , "NameValue" ,
                            new StructMember[]
                            {
                                new StructMember( "name" , ORB.init().create_string_tc( 0 ) , null ) ,
                                new StructMember( "value" , ORB.init().create_string_tc( 0 ) , null )
                            } ) ) ) , null ) ,
                            new StructMember( "previousError" , ORB.init().create_alias_tc( ErrorLinkedListHelper.id() , "ErrorLinkedList" , ORB.init().create_sequence_tc( 0 , ORB.init().create_recursive_tc( "IDL:alma/ACSErr/ErrorTrace:1.0" ) ) ) , null )
                        } ) ) );
                }
            }
        }
        return _type;
    }

    public static String id()
    {
        return "IDL:alma/Control/ErrorTraceType:1.0";
    }

    public static ErrorTrace[] read( InputStream _in )
    {
        final int _len0 = _in.read_long();
        try
        {
            // When the stream knows its remaining size and the count exceeds it, for example a
            // count of 500 with 120 bytes left, MARSHAL is raised. The count of elements is
            // compared against a number of bytes, so only counts above the remaining byte total
            // are caught. An IOException from available() skips the check.
            final int _bytavail = _in.available();
            if ( ( _bytavail > 0 ) && ( _len0 > _bytavail ) )
                throw new MARSHAL( "Sequence length too large. " + "Only " + _bytavail + " available and trying to assign " + _len0 );
        }
        catch ( IOException e )
        {
            /* Do Nothing. */
        }
        // All slots are allocated up front from the count, so a negative count throws
        // NegativeArraySizeException here.
        final ErrorTrace _result[] = new ErrorTrace[_len0];
        for ( int _l = 0; _l < _result.length; _l++ )
        {
            // Elements are decoded one after another by ErrorTraceHelper.read, so the stream must
            // hold _len0 complete traces back to back.
            _result[_l] = ErrorTraceHelper.read( _in );
        }
        return _result;
    }

    public static void write( OutputStream _out , ErrorTrace[] _s )
    {
        // The count goes first, then each trace in index order, which is the layout read expects.
        // A null array fails with NullPointerException.
        _out.write_long( _s.length );
        for ( int _i = 0; _i < _s.length; _i++ )
        {
            ErrorTraceHelper.write( _out , _s[_i] );
        }
    }

}
