<class name="Basket">
	<field name="items" type="int"/>
	<field name="total" type="double"/>
</class>
