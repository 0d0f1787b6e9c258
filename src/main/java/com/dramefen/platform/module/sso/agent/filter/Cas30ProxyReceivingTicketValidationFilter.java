/*
 * Ticket validation filter that reuses the CAS 2.0 proxy-receiving filter logic but runs it with
 * the CAS 3 protocol.
 */
package com.dramefen.platform.module.sso.agent.filter;

import org.jasig.cas.client.Protocol;
import org.jasig.cas.client.validation.Cas20ProxyReceivingTicketValidationFilter;
import org.jasig.cas.client.validation.Cas30ProxyTicketValidator;
import org.jasig.cas.client.validation.Cas30ServiceTicketValidator;

public class Cas30ProxyReceivingTicketValidationFilter extends Cas20ProxyReceivingTicketValidationFilter {

    public Cas30ProxyReceivingTicketValidationFilter() {
        super(Protocol.CAS3);
        // Replacing both default validator classes makes service and proxy tickets validate with
        // the CAS 3.0 validators instead of the 2.0 ones.
        this.defaultServiceTicketValidatorClass = Cas30ServiceTicketValidator.class;
        this.defaultProxyTicketValidatorClass = Cas30ProxyTicketValidator.class;
    }
}
