<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
	<xsl:output method="text"/>
	<xsl:template match="class">public class <xsl:value-of select="@name"/> {
<xsl:apply-templates select="field"/>}
</xsl:template>
	<xsl:template match="field">	private <xsl:value-of select="@type"/><xsl:text> </xsl:text><xsl:value-of select="@name"/>;
</xsl:template>
</xsl:stylesheet>
