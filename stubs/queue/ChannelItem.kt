// Stand-in for the shrunk message type a merged actor queues (a library's own, not served): the
// item handed to the actor's consumer.
package queue

interface ChannelItem
