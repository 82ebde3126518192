package com.taldenor.stdev.keystone;

import com.taldenor.stdev.BinarySyntaxException;

import java.util.Arrays;

/**
 * The binary class implements the attribute type for binary.
 * 
 * @short Attribute type for Binary.
 */
public class Binary implements Cloneable
{ 
  /**
   * Bytes are stored least significant first: buffer[0] holds the last two hex digits of the text.
   */
  private byte[] buffer;
  /**
   * Unused high bits of the top (last stored) byte, from 0 to 7.
   */
  private int masked_bits;

  private static int bit_to_byte_count (int bits) {
    // Rounds up to whole bytes: 10 bits gives 1 + 1 = 2 bytes.
    return (bits>>3) + ((bits & 7) != 0 ? 1 : 0);
  }

  // Parse a single hex character to its value.
  static int getByteValue(char c) throws BinarySyntaxException {
    // Upper and lower case hex digits are both accepted.
    int ret = Character.digit(c, 0x10);
    if(ret< 0)
      throw new BinarySyntaxException("Character '"+c+"' is not a legal hex digit");
    return ret;
  }

  /**
   * v must be non-empty. Example "235F": 3 digits, 12 - 2 = 10 bits, masked_bits 6, buffer {0x5F,
   * 0x03}.
   */
  public Binary(String v) throws BinarySyntaxException {
    int bit_size;
    int byte_size;
    char leader = v.charAt(0);
    if (leader < '0' || leader > '3')
      throw new BinarySyntaxException("Binary must begin with [0-3]");

    // Determine Bit size 
    {
      // The leading digit gives the number of unused bits in the
      // first hex digit.
      int mask = leader - '0';
      int nibbles = v.length() -1;
      masked_bits = mask + ((nibbles & 1) != 0 ? 4 : 0);
      int bits = (nibbles << 2) - mask;
      if (bits < 0)
        throw new BinarySyntaxException("Binary has fewer bits than its leading digit masks");
      bit_size = bits;
    }
    {
      int b = 0;
      byte_size = bit_to_byte_count (bit_size);
      buffer = new byte[byte_size];
      int highnib = v.length() - 1;
      while(highnib > 0) {
	int newbyte = getByteValue(v.charAt(highnib));
	// With an odd digit count the leftmost digit forms a byte by itself.
	if(highnib > 1)
	  newbyte |= (getByteValue(v.charAt(highnib - 1)) << 4);
	buffer[b++] = (byte) newbyte;
	highnib--;
	highnib--;
      }
      // Clear the masked bits
      if(masked_bits>0) {
	int bit_ci = bit_size & 7;
	// Keeps only the low bit_ci bits of the top byte; for 10 bits bit_ci is 2 and the mask is
	// 0x03.
	buffer[byte_size-1] &= ~(255 >> bit_ci << bit_ci);
      }
    }
  }

  // Allocate an empty buffer of the given size and mask size.
  public Binary (int buffer_len, int mask_size) {
    buffer = new byte[buffer_len];
    masked_bits = mask_size;
  }

  // Copy constructor
  public Binary (Binary rhs) {
    buffer = (byte[]) rhs.buffer.clone();
    masked_bits = rhs.masked_bits;
  }

  public byte get(int i) 
  { return buffer[i]; }

  public void set(int i,byte value) 
  {  buffer[i] = value; }

  // Return the byte count
  public int size() 
  { return buffer == null ? 0 : buffer.length; }

  // The bit size
  public int sizeInBits() 
  { return (sizeInBytes() << 3) - masked_bits; }

  // The byte count
  public int sizeInBytes() 
  { return size(); }

  // How many bits are masked in the first byte.
  public int getMaskedBits()
  { return masked_bits; }

  public boolean isEmpty() {
    return buffer == null || buffer.length == 0;
  }

  public boolean equals(Object o) {
    if(!(o instanceof Binary)) return false;
    Binary rh = (Binary) o;
    // Any two empty values compare equal, whatever their masked bits.
    if(rh == null || rh.isEmpty())
      return isEmpty();
    if (buffer.length != rh.buffer.length ||
	masked_bits != rh.masked_bits) return false;
    for(int i=0; i<buffer.length; i++)
      if (buffer[i] != rh.buffer[i]) return false;
    return true;
  }

  public Object clone() throws CloneNotSupportedException {
    Binary ret = (Binary) super.clone();
    // Deep copy, so a clone never shares its bytes.
    ret.buffer = (byte[]) buffer.clone();
    return ret;
  }

  public int hashCode() { return Arrays.hashCode(buffer); }

  public String toString() { 
    if(sizeInBits()==0) return "0"; 

    int byte_size = sizeInBytes();
    int current_bit_size = sizeInBits();
    System.out.println("ToString: Bit size="+current_bit_size);
    StringBuilder s = new StringBuilder((byte_size << 1) + 1);
    // The leading digit is masked_bits mod 4; for 6 masked bits it is 2.
    int leader = masked_bits & 3;
    s.append(forDigit(leader));

    for (int i = byte_size; i>0; i--) {
      byte hd = buffer[i-1];

      // The top byte's high nibble is skipped when it holds 1 to 4 bits, so "235F" prints back
      // unchanged.
      if(i != byte_size || // not the first byte?
	 (current_bit_size & 7) == 0 || // bit size is a multiple of 8
	 (current_bit_size & 7) > 4 // 5 or more bits above a multiple of 8.
	 ) {
	s.append(forDigit((hd & 0xf0)>>4));
      }
      s.append(forDigit(hd & 0xf));

    }
    return s.toString();
  }
  
  static char forDigit(int i) {
    if (i < 10) return (char) ('0' + i);
    return (char) ('A' + i - 10);
  }
}
