package translator.format;

/**
 * saves operation data.
 *
 */
public class Operation {

	/**
	 * id of this Operation.
	 */
	private String id;

	/**
	 * action to execute.
	 */
	private Function action;

	/**
	 * condition to apply operation.
	 */
	private Function condition;
	
	/**
	 * translation of this operation.
	 */
	private Translation translation;
	
	/**
	 * complete constructor of the Operation.
	 * @param id id of the operation
	 * @param action action to use upon (functin)
	 * @param condition condition to use (function)
	 * @param trans fragment representation of the translation
	 */
	public Operation(String id, Function action, Function condition, Translation trans) {
		this.id = id;
		this.action = action;
		this.condition = condition;
		translation = trans;
		
		// The translation is also stored in the action's params under Function.TRANS, so code
		// holding only the action can reach it.
		if (trans != null && action != null)
			action.addTrans(trans);
	}
	
	/**
	 * returns action of the Operation.
	 * @return Function
	 */
	public Function getAction() {
		return action;
	}
	
	/**
	 * returns condition of the Operation.
	 * @return Function
	 */
	public Function getCondition() {
		return condition;
	}
	
	/**
	 * returns the translation of the Function.
	 * @return Translation
	 */
	public Translation getTranslation() {
		return translation;
	}

	/**
	 * returz the id of the Operation
	 * @return id
	 */
	public String getId() {
		return id;
	}
}
