package translator.parsers;

/**
 * Token kinds and their images.
 */
public interface TemplatesParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int Language = 1;
  /** RegularExpression Id. */
  int LanguageDefinitions = 2;
  /** RegularExpression Id. */
  int SpecialNameTreatment = 3;
  /** RegularExpression Id. */
  int Action = 4;
  /** RegularExpression Id. */
  int Translation_schema = 5;
  /** RegularExpression Id. */
  int TemplateName = 6;
  /** RegularExpression Id. */
  int Operation = 7;
  /** RegularExpression Id. */
  int Condition = 8;
  /** RegularExpression Id. */
  int Logical = 9;
  /** RegularExpression Id. */
  int ConditionPart = 10;
  /** RegularExpression Id. */
  int Translation = 11;
  /** RegularExpression Id. */
  int Parameter = 12;

  /** Token images, indexed by token kind. */
  String[] tokenImage = {
    "<EOF>",
    "<Language>",
    "<LanguageDefinitions>",
    "<SpecialNameTreatment>",
    "<Action>",
    "<Translation_schema>",
    "<TemplateName>",
    "<Operation>",
    "<Condition>",
    "<Logical>",
    "<ConditionPart>",
    "<Translation>",
    "<Parameter>",
  };

}
