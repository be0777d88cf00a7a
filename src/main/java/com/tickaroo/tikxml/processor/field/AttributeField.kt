package com.tickaroo.tikxml.processor.field

import javax.lang.model.element.VariableElement

/**
 * This class is the representation of an attribute.
 */
class AttributeField(element: VariableElement, name: String, val converterQualifiedName: String? = null) : NamedField(element, name)
