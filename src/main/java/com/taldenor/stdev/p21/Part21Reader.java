package com.taldenor.stdev.p21;

import com.taldenor.stdev.Domain;
import com.taldenor.stdev.DomainNotFoundException;
import com.taldenor.stdev.EntityInstance;
import com.taldenor.stdev.Enumeration;
import com.taldenor.stdev.EnumerationDomain;
import com.taldenor.stdev.Instance;
import com.taldenor.stdev.Primitives;
import com.taldenor.stdev.SelectDomain;
import com.taldenor.stdev.SelectionBase;
import com.taldenor.stdev.keystone.ExpBoolean;
import com.taldenor.stdev.keystone.Logical;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PushbackReader;
import java.io.Reader;
import java.math.BigInteger;
import java.util.List;

/**
 * The deprecation suppression covers the boxed-number constructors used in param_number.
 */
@SuppressWarnings ("deprecation")
class Part21Reader {
    // Reports the line now being read, counting from 1; every exception raised here carries it.
    public int getLineNumber() {
        return lineno;
    }

    // Buffers the source and allows up to 20 characters to be pushed back, which bounds how far
    // any scanner here may read ahead and then put back.
    Part21Reader(Reader io) {
        input = new PushbackReader(new BufferedReader(io), 20);
    }

    // Reads with comment handling on, as every scanner does except the string and number scanners.
    int read() throws IOException {
        return read(false);
    }
    int read(boolean raw) throws IOException {
        boolean done = false;
        // feed tracks comment scanning: 0 before anything, 1 after a '/', 2 inside a comment body,
        // 3 after a '*' inside a comment.
        int feed = 0, bite = 0;
        do {
            bite = input.read();
            if (bite == -1) done = true;
            if (bite == '\n') lineno++;  // always count newlines
            // Casting -1 to char gives 0xFFFF, which fails the alphabet test, so end of input
            // falls straight through to the return, even inside an unclosed comment.
            if (inAlphabet((char)bite))
                switch (feed) {
                case 0:
                    if (bite == '/' && !raw) feed = 1;
                    else done = true;
                    break;
                case 1:
                    if (bite == '*') feed = 2;
                    else {
                        // Pushing back the character after the slash lets the next read see it,
                        // while the slash itself is returned now.
                        input.unread(bite);
                        bite = '/';
                        done = true;
                    }
                    break;
                case 2:
                    if (bite == '*') feed = 3;
                    break;
                case 3:
                    if (bite == '/') {
                        // The closed comment becomes one space, so it still separates the tokens
                        // on either side of it.
                        bite = ' ';
                        done = true;
                    } else if (bite != '*')
                        feed = 2;
                    break;
                }
        } while (!done);
        return bite;
    }
    // Fills up to length filtered characters and returns how many were read, or -1 when the input
    // ends before the first one; a short count means the input ended part way.
    int read(char[] buffer, int offset, int length) throws IOException {
        int i, c;
        for (i = 0; i < length && (c = read()) != -1; i++)
            buffer[offset + i] = (char)c;
        if (i == 0) return -1;
        return i;
    }
    // Looks at the next filtered character without consuming it; a comment ahead comes back as the
    // space it reads as.
    int peek() throws IOException {
        int q = read();
        input.unread(q);
        return q;
    }

    // Skips spaces only; tabs and line breaks never reach this loop because read drops them. The
    // first other character is pushed back for the next scanner.
    void consumeTokenSeperator() throws IOException {
        int bite;
        do {
            bite = read();
        } while (bite != -1 && isTokenSeperator(bite));
        input.unread(bite); // pushback first "non-separator" char
    }
    // Tries to match literal at the current position, first skipping spaces when spEat is set. On
    // a match the characters stay consumed and null is returned; otherwise the characters read are
    // pushed back in order and returned so the caller can report them. For example, with literal
    // "#" and input " #12", the space is skipped, '#' matches and null comes back. Put-back is
    // limited by the 20-character pushback buffer, so a literal must not be longer than that.
    String consumeLiteralBase(String literal, boolean spEat)
        throws IOException, SyntaxException {
        if (spEat) consumeTokenSeperator();
        char buffer[] = new char[literal.length()];
        int len = read(buffer,0,buffer.length);
        String line = new String(buffer,0, literal.length());
        // Reading nothing at all means the input ended before the literal could start.
        if (len<=0)
            throw new SyntaxException("Unexpected EOF", getLineNumber());
        if (literal.compareTo(line) != 0) {
            // Only the len characters actually read are pushed back, restoring the input to where
            // matching began.
            input.unread(buffer,0, len);
            return line;
        }
        return null;
    }

    // Skips spaces, then requires literal and consumes it; a mismatch leaves the input in place
    // and throws a SyntaxException naming what was found.
    void consumeLiteral(String literal)
        throws IOException,SyntaxException {
        String t = consumeTokenBase(literal);
        if (t != null)
            throw new SyntaxException("Expecting token \"" + literal +
                                      "\", but got \"" + t + "\".",
                                      getLineNumber());
    }
    String consumeTokenBase(String literal)
        throws IOException, SyntaxException {
        return consumeLiteralBase(literal, true);
    }
    // Optional-token test: consumes token and returns true when it comes next after spaces,
    // otherwise returns false having consumed only the spaces.
    boolean consumeTokenSafe(String token)
        throws IOException, SyntaxException {
        String t = consumeTokenBase(token);
        return (t==null);
    }

    // Same contract as consumeLiteral: skip spaces, then consume token or throw with what was
    // found.
    void consumeToken(String token)
        throws SyntaxException,IOException {
        String t = consumeTokenBase(token);
        if (t != null)
            throw new SyntaxException("Expecting token \"" + token +
                                      "\", but got \"" + t + "\".",
                                      getLineNumber());
    }
    
    // Reads exactly length hex digits. Only uppercase A-F are accepted. For example, "0041"
    // becomes 0x41, which is 'A'. The value is a code point, so 8 digits may go beyond 16 bits.
    int getHex(int length)
        throws SyntaxException, IOException {
        StringBuffer buffer = new StringBuffer();
        int bite;
        for (int i = 0; i < length; i++) {
            // Uses the filtered read, so a line break between the digits is skipped rather than
            // rejected.
            bite = read();
            if (bite == -1)
                throw new SyntaxException("Unexpected EOF reading HEX value",
                                          getLineNumber());
            if (!isHEX(bite))
                throw new SyntaxException("Char '" + (char)bite
                                          + "' is not legal in a hex escape.",
                                          getLineNumber());
            buffer.append((char)bite);
        }
        return Integer.parseInt(buffer.toString(), 16);
    }
    // consume ?('!') STANDARD_KEYWORD | USER_DEFINED_KEYWORD ;
    // STANDARD_KEYWORD = UPPER { UPPER | DIGIT } ;
    // USER_DEFINED_KEYWORD = '!' STANDARD_KEYWORD ;
    String get_KEYWORD()
        throws SyntaxException, IOException {
        // Leading spaces are skipped; no space is allowed inside the keyword itself.
        consumeTokenSeperator();
        StringBuffer buffer = new StringBuffer();
        boolean done = false;
        int bite;
        // DOMAIN_BEGIN expects '!' or the first upper-case letter, USER_DEFINED expects the letter
        // after '!', and the unnumbered state 3 collects the rest.
        final int DOMAIN_BEGIN = 1;
        final int USER_DEFINED = 2;
        int STATE = DOMAIN_BEGIN;
        do {
            bite = read();
            boolean skipbite = false;
            // End of input ends the keyword with whatever has been collected, which may be nothing
            // if the input was already used up.
            if (bite == -1) {
                done = true;
                skipbite = true;
            } else
                switch (STATE) {
                case DOMAIN_BEGIN:
                    // isUPPER also admits '_', so a keyword may start with an underscore.
                    if (bite == '!') STATE = USER_DEFINED;
                    else if (isUPPER(bite)) STATE = 3;
                    else
                        throw new SyntaxException("Bad character '" +
                                                  (char)bite +
                                                  "' at start of keyword.",
                                                  getLineNumber());
                    break;
                case USER_DEFINED:
                    if (isUPPER(bite)) STATE = 3;
                    else
                        throw new SyntaxException("Bad character '" +
                                                  (char)bite
                                                  + "' in keyword.",
                                                  getLineNumber());
                    break;
                // In state 3 upper-case letters, '_' and digits extend the keyword; the first
                // other character is pushed back and ends it. For example "!MY_KEY2(" yields
                // "!MY_KEY2" and leaves '(' to be read next.
                case 3:
                if (isUPPER(bite) || isDIGIT(bite)) {
                } else {
                    done = true;
                    input.unread(bite);
                    skipbite = true;
                }
                break;
                }
            // The leading '!' is appended as well, so user-defined keywords come back with it.
            if (!skipbite)
                buffer.append((char)bite);
        } while (!done);
        return buffer.toString();
    }

    // consume '#' POSITIVE_INTEGER ;
    // POSITIVE_INTEGER = DIGIT - '0'  { DIGIT } ;
    BigInteger get_ENTITY_INSTANCE_NAME()
        throws SyntaxException, IOException {
        // Spaces before '#' are skipped and the '#' itself is required.
        consumeToken("#");
        StringBuffer buffer = new StringBuffer();
        boolean done = false;
        int bite;
        // Leading zeros are dropped until the first non-zero digit, after which every digit is
        // kept.
        final int SKIP_LEADING_ZERO = 1;
        final int REST_OF_NUMBER = 2;
        int STATE = SKIP_LEADING_ZERO;
        do {
            bite = read();
            if (bite == -1) {
                throw new SyntaxException("Unexpected EOF reading instace ID",
                                          getLineNumber());
            }
            // The first non-digit ends the name and is pushed back. If no non-zero digit has been
            // seen, as in "#00,", this throws; "#0012," gives 12 with ',' left unread.
            if (!isDIGIT(bite)) {
                if (STATE==SKIP_LEADING_ZERO)
                    throw new SyntaxException("Instance name must have " +
                                              "at least one non-zero character",
                                              getLineNumber());
                input.unread(bite);
                done = true;
                continue; // ends the loop, done is set
            }
            switch(STATE) {
            case SKIP_LEADING_ZERO:
                if (bite == '0')
                    break;
                buffer.append((char)bite);
                STATE = REST_OF_NUMBER;
                break;
            case REST_OF_NUMBER:
                buffer.append((char)bite);
                break;
            }
        } while (!done);
        // BigInteger puts no upper limit on the number of digits in an instance name.
        return new BigInteger(buffer.toString());
    }

    // POSITIVE_INTEGER : OPTIONAL_SIGN UNSIGNED_INTEGER ;
    // OPTIONAL_SIGN : ('+' | '-')? ;
    // UNSIGNED_INTEGER : DIGIT - '0' { DIGIT } ;
    // DIGIT : '0' .. '9' ;
    // SIGNIFICANT_DIGITS : POSITIVE_INTEGER ;
    // EXPONENT : ('E' | 'e') OPTIONAL_SIGN UNSIGNED_INTEGER ;
    // REAL_VALUE : OPTIONAL_SIGN (UNSIGNED_INTEGER '.' SIGNIFICANT_DIGITS? EXPONENT?) | (UNSIGNED_INTEGER EXPONENT) ;

    Object get_PARAMETER(EntityIDTable table, Domain domain, List context)
        throws SyntaxException, SchemaException, IOException {
        // Parses one parameter value for a slot of the given domain. The first non-space character
        // chooses the scanner; table resolves instance numbers already read, and context is passed
        // to the scanners and to the selection lookup.
        Object rhs = null;
        consumeTokenSeperator();
        // Each constant is the character that opens that kind of parameter.
        final int STRING = '\'';
        final int BINARY = '"';
        final int ENTITY_INSTANCE_NAME = '#';
        final int ENUMERATION = '.';
        final int OMITTED = '*';
        final int NULL = '$';
        int bite = read();
        switch (bite) {
        case STRING:
            // The opening apostrophe is already consumed here; param_STRING reads through the
            // closing one.
            rhs = param_STRING(context);
            break;
        case BINARY:
            rhs = param_BINARY();
            break;
        case ENTITY_INSTANCE_NAME:
            // The '#' is pushed back because get_ENTITY_INSTANCE_NAME requires and consumes it
            // itself.
            input.unread(bite);
            rhs = param_ENTITY_INSTANCE_NAME(table,domain, context);
            break;
        case ENUMERATION:
            // Enumerations, booleans and logicals are wrapped in their selection below like any
            // other value. Omitted and null values skip that wrapping.
            rhs = param_ENUMERATION(domain, context);
            break;
        case OMITTED:
            // '*' yields the parser's shared omitted marker and '$' yields null.
            return Part21Parser.omitted;
        case NULL:
            return null;
        default:
            // The character is put back so the number scanner sees the sign or first digit; any
            // other opening character is a syntax error.
            input.unread(bite);
            if (isDIGIT(bite) || (bite == '+') || (bite == '-'))
                rhs = param_number(context);
            else
                throw new SyntaxException("Syntax error in parameter have: "
                                          + (char)bite, getLineNumber());
        }
        // A number with no instance registered yet comes back as an InstanceName and is returned
        // unwrapped, even in a select slot.
        if (rhs instanceof InstanceName)
            return rhs;
        // In a select slot the value's own domain picks the selection. An Instance supplies its
        // domain; other values, such as a String or Double, are mapped from their Java class by
        // Primitives.findDomain. The selection found then wraps the value.
        if (domain instanceof SelectDomain) {
            Domain dom;
            if (rhs instanceof Instance) {
                dom = ((Instance)rhs).domain();
            } else
                try {
                    dom = Primitives.findDomain(rhs.getClass());
                } catch (DomainNotFoundException ex) {
                    throw new SchemaException(ex, getLineNumber());
                }
            SelectionBase sel = ((SelectDomain)domain).findSelection(context,
                                                                     dom);
            // No selection in this context accepting that domain is a schema error.
            if (sel == null)
                throw new SchemaException("Cannot find selection " +
                                          domain.getName() + "  ",
                                          getLineNumber());
            return sel.newInstance(rhs);
        }
        return rhs;
    }
    Object param_ENTITY_INSTANCE_NAME(EntityIDTable table, Domain domain,
                                      List context)
        throws SyntaxException, IOException {
        BigInteger name = get_ENTITY_INSTANCE_NAME();
        // Returns the instance already registered under this number, or else an InstanceName
        // carrying the number and context.
        EntityInstance i = table.getInstance(name);
        if (i != null)
            return i;
        return new InstanceName(name, context);
    }
    Object param_ENUMERATION(Domain domain, List context)
        throws SyntaxException, SchemaException, IOException {
        // In a select slot the selection for this context decides the real enumeration domain
        // before the name is read.
        if (domain instanceof SelectDomain) {
            SelectionBase sel =  ((SelectDomain)domain).findSelection(context);
            if (sel == null)
                throw new SchemaException("Cannot find selection",
                                          getLineNumber());
            domain = sel.slotDomain();
        }
        StringBuffer buffer = new StringBuffer();
        boolean done = false;
        int bite;
        // The opening '.' is already consumed. Characters up to the closing '.' form the name, and
        // only upper-case letters, '_' and digits are allowed, so a space, a lower-case letter or
        // end of input throws.
        do {
            bite = read();
            if (bite == '.') done = true;
            else if (isUPPER(bite) || isDIGIT(bite))
                buffer.append((char)bite);
            else
                throw new SyntaxException("Syntax error in enumeration",
                                          getLineNumber());
        } while (!done);
        String name = buffer.toString();
        // Boolean and logical slots take the fixed names T and F, plus U for logical, so ".U." in
        // a logical slot gives Logical.UNKNOWN; only upper case can reach these checks.
        if (domain == Primitives.BOOLEAN) {
            if (name.compareToIgnoreCase("T") == 0) return ExpBoolean.TRUE;
            if (name.compareToIgnoreCase("F") == 0) return ExpBoolean.FALSE;
            throw new SchemaException("Unexpected boolean value " + name +
                                      " in boolean slot", getLineNumber());
        }
        if (domain == Primitives.LOGICAL) {
            if (name.compareToIgnoreCase("T") == 0) return Logical.TRUE;
            if (name.compareToIgnoreCase("F") == 0) return Logical.FALSE;
            if (name.compareToIgnoreCase("U") == 0) return Logical.UNKNOWN;
            throw new SchemaException("Unexpected logical value " + name +
                                      " in boolean slot", getLineNumber());
        }
        // Any other domain must be an EnumerationDomain; a different kind of domain surfaces as a
        // SchemaException through the caught cast failure, and an unknown name also throws.
        Enumeration en;
        try {
            en = ((EnumerationDomain)domain).forName(name);
        } catch (ClassCastException ex) {
            throw new SchemaException(ex, getLineNumber());
        }
        if (en == null)
            throw new SchemaException("Cannot find enumeration value " + name,
                                      getLineNumber());
        return en;
    }

    Object param_BINARY() throws SyntaxException, IOException {
        throw new SyntaxException("not yet implemented", getLineNumber());
    }

    // STRING = APOSTROPHE { USER_DEFINED_CHARARCTER | ESCAPED_APOSTROPHE |
    // RESTRICTED_CONTROL_DIRECTIVE | ESCAPE_DIRECTIVE_active |
    // ESCAPE_DIRECTIVE_inactive } APOSTROPHE ;
    // ESCAPED_APOSTROPHE = APOSTROPHE APOSTROPHE ;

    String param_STRING(List context) throws SyntaxException, IOException {
        // Decodes a quoted string whose opening apostrophe is already consumed, reading through
        // the closing one. Reads are raw, so '/' and '*' in the text are kept, but characters
        // outside the alphabet, such as line breaks, are still dropped.
        StringBuffer buffer = new StringBuffer();
        // IN_STRING copies text, AFTER_APOSTROPHE tells a doubled apostrophe from the end, and
        // SPECIAL_ESCAPE follows a backslash. The remaining states handle the \S\, \P?\, \X\hh and
        // \X2\ or \X4\ forms.
        final int IN_STRING = 1;
        final int AFTER_APOSTROPHE = 2;
        final int SPECIAL_ESCAPE = 3;
        final int IN_SPECIAL_ESCAPE = 4;
        final int X_HEX = 5;
        final int IN_P_ESCAPE = 6;
        final int X_ESCAPE = 7;
        final int X_ESCAPE2 = 8;
        final int X_2 = 9;

        // Set by \X4\, it makes each code in the group 8 hex digits instead of 4.
        boolean wide = false;
        int STATE = IN_STRING;
        boolean done = false;
        int bite;
        do {
            bite = read(true);
            if (bite == -1)
                throw new SyntaxException("Detected EOF in string",
                                          getLineNumber());
            switch (STATE) {
            case IN_STRING:
                if (bite == '\'')
                    STATE = AFTER_APOSTROPHE;
                else if (bite == '\\')
                    STATE = SPECIAL_ESCAPE;
                else
                    buffer.append((char)bite);
                break;
            // A doubled apostrophe stands for one, so 'IT''S' decodes to IT'S; any other character
            // is pushed back and ends the string.
            case AFTER_APOSTROPHE:
                if (bite == '\'') {
                    buffer.append((char)bite);
                    STATE = IN_STRING;
                } else {
                    input.unread(bite);
                    done = true;
                }
                break;
            case X_2:
                if (bite == '\\')
                    STATE = X_ESCAPE2;
                else
                    throw new SyntaxException("Expecting \\ after \\X2 or \\X4",
                                              getLineNumber());
                break;
            // Inside a \X2\ or \X4\ group, hex codes repeat until a backslash, which must open the
            // closing \X0\. For example \X2\00410042\X0\ decodes to AB.
            case X_ESCAPE2:
                if (bite == '\\') {
                    consumeLiteral("X0\\");
                    STATE = IN_STRING;
                } else {
                    input.unread(bite);
                    buffer.appendCodePoint(getHex(wide?8:4));
                }
                break;
            // The \X\ form takes exactly two hex digits, so \X\E9 adds code point U+00E9.
            case X_HEX:
                input.unread(bite);
                buffer.appendCodePoint(getHex(2));
                STATE = IN_STRING;
                break;
            case SPECIAL_ESCAPE:
                // A second backslash is an escaped backslash and adds a single one to the text.
                if (bite == '\\') {
                    buffer.append((char)bite);
                    STATE = IN_STRING;
                    break;
                }
                // For \S the backslash after S is required at once; X and P only change state
                // below, and any other letter is illegal.
                if (bite == 'S')
                    consumeLiteral("\\");
                else if (bite == 'X')
                    STATE = X_ESCAPE;
                else if (bite != 'P')
                    throw new SyntaxException("Illegal escape '\\" + (char)bite +
                                              "\\.", getLineNumber());
                if (bite == 'S')
                    STATE = IN_SPECIAL_ESCAPE;
                else if (bite == 'P')
                    STATE = IN_P_ESCAPE;
                break;
            case IN_P_ESCAPE:
                // A page escape such as \PA\ selects a code page and adds no text.
                if (bite < 'A' || bite > 'R')
                    throw new SyntaxException("Illegal \\P\\ escape '" +
                                              (char)bite + "'.",
                                              getLineNumber());
                consumeLiteral("\\");
                STATE = IN_STRING;
                break;
            case IN_SPECIAL_ESCAPE:
                // \S\ shifts the next character up by 0x80, so \S\A adds the character 0xC1.
                buffer.append((char)(bite + 0x80));
                STATE = IN_STRING;
                break;
            case X_ESCAPE:
                // A backslash starts a two-digit code; '2' or '4' starts a group whose next
                // backslash is checked in X_2.
                if (bite == '\\')
                    STATE = X_HEX;
                else if (bite == '2' || bite == '4') {
                    wide = bite == '4';
                    STATE = X_2;
                } else
                    throw new SyntaxException("Illegal \\X escape '" +
                                              (char)bite + "'.", getLineNumber());
            }
        } while (!done);
        return buffer.toString();
    }

    Number param_number(List context) throws SyntaxException, IOException {
        // Scans an optionally signed integer or decimal, with an optional exponent after a decimal
        // point, and returns an Integer or a Double. The first character that cannot continue the
        // number is pushed back.
        StringBuffer buffer = new StringBuffer();
        // SYNTAX_ERROR is the only negative state and stops the loop; the others follow the number
        // through sign, integer digits, fraction digits, exponent sign and exponent digits.
        final int SYNTAX_ERROR = -1;
        final int READY_FOR_FIRST_CHAR = 1;
        final int UNSIGNED_INTEGER2 = 2;
        final int UNSIGNED_INTEGER = 3;
        final int UNSIGNED_INTEGER_OR_DECIMAL = 4;
        final int READY_FOR_EXPONENT = 5;
        final int UNSIGNED_INTEGER3 = 6;
        final int UNSIGNED_INTEGER4 = 7;

        int STATE = READY_FOR_FIRST_CHAR;
        int bite;
        boolean done = false;
        boolean isInt = false;
        boolean addToBuffer = true;
        consumeTokenSeperator();
        do {
            bite = read(true);
            if (bite == -1)
                throw new SyntaxException("EOF in parameter", getLineNumber());
            addToBuffer = true;
            switch (STATE) {
            case READY_FOR_FIRST_CHAR:
                // A '-' is kept in the text to parse while a '+' is dropped, so "+7" parses as 7.
                if (bite == '-')
                    STATE = UNSIGNED_INTEGER2;
                else if (bite == '+') {
                    STATE = UNSIGNED_INTEGER2;
                    addToBuffer = false;
                } else if (isDIGIT(bite))
                    STATE = UNSIGNED_INTEGER;
                else
                    STATE = SYNTAX_ERROR;
                break;
            case UNSIGNED_INTEGER2:
                if (isDIGIT(bite))
                    STATE = UNSIGNED_INTEGER;
                else
                    STATE = SYNTAX_ERROR;
                break;
            case UNSIGNED_INTEGER:
                // A '.' switches to the fraction; any other non-digit ends an integer, the one
                // path that sets isInt.
                if (bite == '.')
                    STATE = UNSIGNED_INTEGER_OR_DECIMAL;
                else if (!isDIGIT(bite)) {
                    done = true;
                    isInt = true;
                }
                break;
            case UNSIGNED_INTEGER_OR_DECIMAL:
                // Only upper-case 'E' starts an exponent, and only after the decimal point. "12,"
                // ends here with no fraction digits and parses as 12.0.
                if (bite == 'E')
                    STATE = READY_FOR_EXPONENT;
                else if (!isDIGIT(bite))
                    done = true;
                break;
            case READY_FOR_EXPONENT:
                if (bite == '-')
                    STATE = UNSIGNED_INTEGER3;
                else if (bite == '+') {
                    STATE = UNSIGNED_INTEGER3;
                    addToBuffer = false;
                } else if (isDIGIT(bite))
                    STATE = UNSIGNED_INTEGER4;
                else
                    STATE = SYNTAX_ERROR;
                break;
            case UNSIGNED_INTEGER3:
                if (isDIGIT(bite))
                    STATE = UNSIGNED_INTEGER4;
                else
                    STATE = SYNTAX_ERROR;
                break;
            case UNSIGNED_INTEGER4:
                if (!isDIGIT(bite))
                    done = true;
                break;
            }
            // The terminating character goes back to the input. Characters of a failed number stay
            // in the buffer, so "-x" is shown in the error message.
            if (done)
                input.unread(bite);
            else if (addToBuffer)
                buffer.append((char)bite);

        } while (!done && STATE > 0);
        // For example "-12.5E+3," builds "-12.5E3", leaves ',' unread and returns the Double
        // -12500.0.
        if (STATE < 0)
            throw new SyntaxException("Syntax error in number format" +
                                      buffer, getLineNumber());
        // A number with no '.' becomes an Integer, so "12" gives 12. Digits beyond the int range
        // are a syntax error.
        if (isInt)
            try {
                return new Integer(buffer.toString());
            } catch (NumberFormatException ex) {
                throw new SyntaxException("Integer out of range " + buffer, getLineNumber());
            }
        return new Double(buffer.toString());
    }

    // !(SPACE | LOWER | UPPER | DIGIT | palphabet) ;
    // p_alphabet : '"' | '*' | '$' | '%' | '&' | '.' | '#' | '+'
    // | ',' | '-' | '(' | ')' | '?' | '/' | ':' | ';'
    // | '<' | '=' | '>' | '@' | '[' | ']' | '{' | '}'
    // | '|' | '^' | '`' | '~' | a_alphabet ;
    // a_alphabet = '!' | '\' |"'"
    // s_alphabet : TAB | NEWLINE | '_';
    boolean isTokenSeperator(int c) {
        // Only the space counts; tabs and line breaks are removed by read before any separator
        // test.
        return c == ' ';
    }
    // '_' counts as upper case, so it is allowed in keywords and enumeration names.
    boolean isUPPER(int c){return(c>='A' && c<='Z')||c=='_';}
    boolean isDIGIT(int c){return c>='0'&&c<='9';}
    boolean isHEX(int c){return isDIGIT(c)||(c>='A'&&c<='F');}

    // Decides which characters read passes on: space, letters, digits, '_', backslash, apostrophe
    // and the listed punctuation. Control characters and everything from 128 up return false and
    // are skipped by read.
    boolean inAlphabet(int c) {
        if (c > 128)
            return false;
        if (isTokenSeperator(c))
            return true;
        if (c == '\\' || c == '\'')
            return true;                  // a_alphabet;
        if (isDIGIT(c))
            return true;
        if (c >= 'a' && c <= 'z')
            return true;
        if (isUPPER(c))
            return true;
        if (c == '!' || c == '"' || c == '*' || c == '$' || c == '%' ||
            c == '&' || c == '.' || c == '#' || c == '+' ||
            c == ',' || c == '-' || c == '(' || c == ')' ||
            c == '?' || c == '/' || c == ':' || c == ';' ||
            c == '<' || c == '=' || c == '>' || c == '@' ||
            c == '[' || c == ']' || c == '{' || c == '}' ||
            c == '|' || c == '^' || c == '`' || c == '~')
            return true; // p_alphabet
        return false;

    }

    // Starts at 1 and rises on each newline read, inside comments and strings too. read never
    // returns a newline, so none is ever pushed back and counted twice.
    int lineno = 1;
    // Shared by every scanner; pushing characters back here is how the scanners look ahead.
    PushbackReader input;
}
