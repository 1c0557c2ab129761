/*
 * Supplies tokens to a parser one at a time through getNextToken.
 */
package translator.parsers;

public interface TokenManager {
  public Token getNextToken();
}
